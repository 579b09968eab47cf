#!/usr/bin/python3
# Stand-in for the online converter that PDfToKindle_Operation and PDFToEpub_Operation call, which
# cannot be had here. It answers the multipart POST convert/convert-batch.php with
# {"filename", "server"} and serves the result at convert/p3r68-cdx67/<filename>; the conversion is
# handed to calibre's ebook-convert.
import json
import os
import subprocess
import sys
import tempfile
import uuid
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

RESULTS = tempfile.mkdtemp(prefix="converter-")
RESULT_PATH = "/convert/p3r68-cdx67/"


def form_fields(content_type, body):
    """Multipart form fields: name -> (filename or None, bytes)."""
    message = BytesParser(policy=HTTP).parsebytes(
        b"Content-Type: " + content_type.encode() + b"\r\n\r\n" + body)
    fields = {}
    for part in message.iter_parts():
        fields[part.get_param("name", header="content-disposition")] = (
            part.get_filename(), part.get_payload(decode=True))
    return fields


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        if not self.path.endswith("/convert/convert-batch.php"):
            self.send_error(404)
            return
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        fields = form_fields(self.headers.get("Content-Type", ""), body)
        target = fields["targetformat"][1].decode().strip().lower()
        filename = uuid.uuid4().hex + "." + target
        with tempfile.TemporaryDirectory() as work:
            source = os.path.join(work, "input.pdf")
            with open(source, "wb") as f:
                f.write(fields["file"][1])
            out = os.path.join(work, filename)
            run = subprocess.run(["ebook-convert", source, out], capture_output=True, text=True)
            state = "SUCCESS" if run.returncode == 0 and os.path.exists(out) else "ERROR"
            if state == "SUCCESS":
                os.replace(out, os.path.join(RESULTS, filename))
                print("converted %s (%d bytes) to %s" % (fields["file"][0], len(fields["file"][1]), filename),
                      flush=True)
            else:
                # Nothing is served under this name, so the download fails as with a failed job.
                print("ebook-convert failed:\n" + run.stdout[-2000:] + run.stderr[-2000:], flush=True)
        reply = json.dumps({"filename": filename, "server": "3", "state": state}).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(reply)))
        self.end_headers()
        self.wfile.write(reply)

    def do_GET(self):
        name = os.path.basename(self.path)
        path = os.path.join(RESULTS, name)
        if not self.path.startswith(RESULT_PATH) or not os.path.isfile(path):
            self.send_error(404)
            return
        with open(path, "rb") as f:
            data = f.read()
        self.send_response(200)
        self.send_header("Content-Type", "application/octet-stream")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8092
    print("converter stand-in on http://127.0.0.1:%d/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
