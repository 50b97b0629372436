#!/usr/bin/env bash
# The resource step of the build (run by Maven in generate-sources):
# unpacks the AAR libraries (their classes onto the class path, their res/ for aapt2),
# pins the ids the shipped R.java files give (build/public_ids.py), and links
# src/main/res (and src/main/assets) with the libraries' res by aapt2 against Debian's framework-res.apk
# into target/resources.apk, the apk Robolectric loads. The libraries' R classes
# come out in target/r-gen; the app's own R is the shipped com/sylatia/revenue/R.java.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
AARS=${AARS:-$T/aars}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/flat"
rm -rf "$T/r-gen" && mkdir -p "$T/r-gen"

libs=() pkgs=()
for a in "$AARS"/*.aar; do
  n=$(basename "$a" .aar)
  d="$T/aar/$n"
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
    for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi; done
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case "$n" in com.android.support.*|android.arch.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f "$T/flat/$n.zip" ] || aapt2 compile --dir "$d/res" -o "$T/flat/$n.zip"
    libs+=("$T/flat/$n.zip")
    pkgs+=("$pkg")
  fi
done

python3 build/public_ids.py "$T/res-pinned" "$T/aar"
rm -f "$T/flat/app.zip" "$T/flat/pinned.zip"
aapt2 compile --dir src/main/res -o "$T/flat/app.zip"
aapt2 compile --dir "$T/res-pinned" -o "$T/flat/pinned.zip"

extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml -o "$T/resources.apk" -A src/main/assets \
  --auto-add-overlay --no-version-vectors --java "$T/r-gen" --extra-packages "$extra" \
  "${libs[@]}" -R "$T/flat/app.zip" -R "$T/flat/pinned.zip"
rm -f "$T/r-gen/com/sylatia/revenue/R.java"
