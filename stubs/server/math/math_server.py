#!/usr/bin/python3
# Stand-in for the math solver server that ApiService calls (getlatex, solvelatex), which cannot be
# had here. getlatex reads the Base64 JPEG with tesseract-ocr; solvelatex solves the expression with
# sympy and answers in the shape MathSolutionActivity reads.
import base64
import json
import re
import subprocess
import sys
import tempfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

import sympy
from sympy.parsing.sympy_parser import (parse_expr, standard_transformations,
                                        implicit_multiplication_application, convert_xor)

TRANSFORMS = standard_transformations + (implicit_multiplication_application, convert_xor)


def ocr(jpeg):
    """Text of the picture, lines joined, as tesseract reads it."""
    with tempfile.NamedTemporaryFile(suffix=".jpg") as f:
        f.write(jpeg)
        f.flush()
        out = subprocess.run(["tesseract", f.name, "stdout", "--psm", "6"],
                             capture_output=True, text=True)
    return " ".join(line.strip() for line in out.stdout.splitlines() if line.strip())


def to_latex(text):
    """The OCR text as a TeX expression: one problem, spaces and look-alike signs tidied, letters
    in lower case (the reader cannot tell x from X)."""
    text = text.lower()
    text = text.replace("\u2014", "-").replace("\u2013", "-").replace("\u2212", "-")
    text = text.replace("\u00d7", "\\times ").replace("\u00f7", "\\div ")
    text = re.sub(r"[^0-9A-Za-z+\-*/^=().,\\ ]", "", text)
    return re.sub(r"\s+", "", text)


def parse(tex, evaluate=True):
    """A sympy expression of a TeX term such as 2x+3 or \\frac{1}{2}x."""
    s = tex.replace("\\times", "*").replace("\\cdot", "*").replace("\\div", "/")
    s = re.sub(r"\\frac\{([^{}]*)\}\{([^{}]*)\}", r"((\1)/(\2))", s)
    s = s.replace("{", "(").replace("}", ")").replace("\\left", "").replace("\\right", "")
    return parse_expr(s, transformations=TRANSFORMS, evaluate=evaluate)


def tex(e):
    return sympy.latex(e)


def eq_tex(lhs, rhs):
    return tex(lhs) + "=" + tex(rhs)


def isolate_steps(lhs, rhs, x):
    """Steps for a linear equation: the unknown to the left, the constant to the right, then
    divide by the coefficient."""
    steps = []
    left, right = sympy.expand(lhs), sympy.expand(rhs)
    a, ar = left.coeff(x, 1), right.coeff(x, 1)
    b, c = left - a * x, right - ar * x
    prev = eq_tex(lhs, rhs)

    def move(term, result):
        minus = term.could_extract_minus_sign()
        word = ("Add " + tex(-term) + " to") if minus else ("Subtract " + tex(term) + " from")
        steps.append({"prevExpression": prev, "step": word + " both sides: " + result})
        return result

    if ar != 0:
        a = a - ar
        prev = move(ar * x, eq_tex(a * x + b, c))
    if b != 0:
        c = c - b
        prev = move(b, eq_tex(a * x, c))
    if a != 1:
        steps.append({"prevExpression": prev,
                      "step": "Divide both sides by " + tex(a) + ": " + eq_tex(x, sympy.simplify(c / a))})
    return steps


def solve(tex_in):
    """MathSolution for the expression: the solution of an equation, or the value of a term."""
    if "=" in tex_in:
        left, right = tex_in.split("=", 1)
        lhs, rhs = parse(left), parse(right)
        symbols = sorted((lhs - rhs).free_symbols, key=str)
        if not symbols:
            raise ValueError("no unknown")
        x = symbols[0]
        roots = sympy.solve(sympy.Eq(lhs, rhs), x)
        if not roots:
            raise ValueError("no solution")
        solution = ",".join(tex(x) + "=" + tex(r) for r in roots)
        moved = sympy.expand(lhs - rhs)
        templates = []
        if moved.is_polynomial(x) and sympy.degree(moved, x) == 1:
            templates.append({"templateName": "Isolate " + tex(x),
                              "steps": isolate_steps(lhs, rhs, x)})
        factored = sympy.factor(moved)
        one_side = [{"prevExpression": eq_tex(lhs, rhs),
                     "step": "Move all terms to the left side: " + eq_tex(moved, 0)}]
        if factored != moved:
            one_side.append({"prevExpression": eq_tex(moved, 0),
                             "step": "Factor: " + eq_tex(factored, 0)})
        one_side.append({"prevExpression": eq_tex(factored, 0),
                         "step": "Solve for " + tex(x) + ": " + solution})
        templates.append({"templateName": "Move terms to one side", "steps": one_side})
        problem = eq_tex(lhs, rhs)
        action = {"actionName": "Solve for " + tex(x), "solution": solution, "templateSteps": templates}
    else:
        e = parse(tex_in, evaluate=False)
        value = sympy.simplify(e)
        problem = tex(e)
        steps = [{"prevExpression": problem, "step": "Simplify: " + tex(value)}]
        action = {"actionName": "Simplify", "solution": tex(value),
                  "templateSteps": [{"templateName": "Simplify", "steps": steps}]}
    return {"mathSolverResult": {"problem": problem, "actions": [action]}}


class Handler(BaseHTTPRequestHandler):
    def answer(self, obj):
        body = json.dumps(obj).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        if self.path.endswith("/getlatex"):
            text = ocr(base64.b64decode(request.get("data", "")))
            latex = to_latex(text)
            print("getlatex: read %r -> %r" % (text, latex), flush=True)
            self.answer({"isError": latex == "", "latex": latex})
        elif self.path.endswith("/solvelatex"):
            try:
                preview = solve(request.get("latexExpression", ""))
            except Exception as e:
                print("solvelatex: %r: %s" % (request.get("latexExpression"), e), flush=True)
                self.answer({"results": []})
                return
            print("solvelatex: %s" % json.dumps(preview), flush=True)
            custom = json.dumps({"previewText": json.dumps(preview)})
            self.answer({"results": [{"tags": [{"actions": [{"customData": custom}]}]}]})
        else:
            self.send_error(404)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8091
    print("math solver stand-in on http://127.0.0.1:%d/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
