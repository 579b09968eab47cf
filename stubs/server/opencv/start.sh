#!/usr/bin/env bash
# Stand-in for the OpenCV library host that DownloadSoFileActivity downloads from.
# The real libopencv_java3.so cannot load here; this serves, for each ABI, a library of THIS machine
# with no dependencies (built with gcc, installed if missing), so that SoLoader really loads the
# downloaded file.
# Usage: bash stubs/server/opencv/start.sh [port]   (default 8090; the app's setting
#        fastpdf.opencv.url=http://127.0.0.1:<port>/)
set -euo pipefail
if ! command -v gcc >/dev/null 2>&1; then
  apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y gcc
fi
port=${1:-8090}
root=$(mktemp -d)
echo 'int opencv_java3_loaded(void) { return 1; }' > "$root/lib.c"
for abi in arm64-v8a armeabi-v7a x86 x86_64; do
  mkdir -p "$root/$abi"
  gcc -shared -nostdlib -fPIC -o "$root/$abi/libopencv_java3.so" "$root/lib.c"
done
echo "serving <abi>/libopencv_java3.so on http://127.0.0.1:$port/"
exec python3 -m http.server "$port" --bind 127.0.0.1 --directory "$root"
