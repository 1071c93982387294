#!/usr/bin/env bash
# Makes R.java for the app (com.thakitv.thaki_h) and every library package, and one resources.ap_, with
# Debian's aapt over src/main/res plus each library's res/ as overlays.
set -euo pipefail
main=$1 libs=$2 target=$3 framework=$4
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
args=() pkgs=()
for d in "$libs"/*/; do
  pkg=$(cat "$d/package.txt")
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$d/res" ] && args+=(-S "$d/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  --extra-packages "$extra" -I "$framework" -J "$gen" -F "$target/resources.ap_"
