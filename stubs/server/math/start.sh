#!/bin/sh
# Stand-in for the math solver server (getlatex / solvelatex): starts it on 127.0.0.1, port $1
# (default 8091), after installing tesseract-ocr and python3-sympy if they are missing.
# Point the app at it with -Dfastpdf.math.url=http://127.0.0.1:8091/
set -e
missing=""
command -v tesseract >/dev/null 2>&1 || missing="$missing tesseract-ocr"
/usr/bin/python3 -c "import sympy" >/dev/null 2>&1 || missing="$missing python3-sympy"
if [ -n "$missing" ]; then
    apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y $missing
fi
exec /usr/bin/python3 "$(dirname "$0")/math_server.py" "${1:-8091}"
