#!/bin/sh
# Stand-in for the online PDF converter (convert/convert-batch.php and the result download): starts
# it on 127.0.0.1, port $1 (default 8092), after installing calibre (ebook-convert) if it is missing.
# Point the app at it with -Dfastpdf.converter.url=http://127.0.0.1:8092/
set -e
if ! command -v ebook-convert >/dev/null 2>&1; then
    apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y calibre
fi
exec /usr/bin/python3 "$(dirname "$0")/converter_server.py" "${1:-8092}"
