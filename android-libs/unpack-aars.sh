#!/usr/bin/env bash
# Unzips each AAR's classes.jar (and libs/*.jar) into target/classes, and keeps its res/, manifest
# package and R.txt under target/classes/META-INF/android-libs/<aar>/ for aapt.
set -euo pipefail
target=$1
out=$target/classes
meta=$out/META-INF/android-libs
stamp=$target/aars.unpacked
# unpacked already from the same AARs: nothing to do
[ -f "$stamp" ] && [ -z "$(find "$target/aars" -newer "$stamp" -name '*.aar')" ] && exit 0
rm -rf "$meta" "$target/aar-work"
mkdir -p "$meta" "$target/aar-work"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  work=$target/aar-work/$name
  mkdir -p "$work"
  unzip -qq -o "$aar" -d "$work" -x 'jni/*' 2>/dev/null || true
  for jar in "$work"/classes.jar "$work"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -n 1)
  mkdir -p "$meta/$name"
  echo "$pkg" > "$meta/$name/package.txt"
  [ -f "$work/R.txt" ] && cp "$work/R.txt" "$meta/$name/R.txt"
  if [ -d "$work/res" ]; then
    cp -r "$work/res" "$meta/$name/res"
    # aapt (v1) reads neither aapt2's <id name="x"/> nor the API 31 attr android:lStar
    find "$meta/$name/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr name="android:lStar"\s*/>|<attr name="android_lStar" format="float"/>|g' \
      -e 's|name="android:lStar"|name="android_lStar"|g'
  fi
done
touch "$stamp"
