#!/usr/bin/env bash
# Compiles the app's AndroidManifest.xml + res/ together with the res/ of every AAR
# (unpacked by Maven into target/aar/<artifact>/) using Debian's aapt.
# Output: R.java for the app and every library package, target/android/resources.ap_
# Usage: aapt.sh <src/main dir> <build dir> [a flavour's res dir, which wins over src/main/res]
set -euo pipefail
main=$1 build=$2 flavour=${3:-}
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] ||
  { echo "aapt.sh: needs Debian packages: apt-get install aapt android-framework-res" >&2; exit 1; }

gen=$build/generated-sources/aapt
rm -rf "$gen"; mkdir -p "$gen" "$build/android"

# Rewrite what aapt (v1) rejects in the unpacked copies of the AARs' values:
#  - <attr format="dimension" name="android:translationZ"/> (constraintlayout): drop the format
#  - <id name="x"/> (lifecycle, savedstate): write it as <item type="id" name="x"/>
#  - "@id/x" used before its "@+id/x" (material layouts): write "@+id/x"
find "$build/aar" -path '*/res/values*/*.xml' -exec \
  perl -pi -e 's/<attr\s+format="[^"]*"\s+name="android:/<attr name="android:/g; s/<attr\s+name="(android:[^"]*)"\s+format="[^"]*"/<attr name="$1"/g;
                s/<id\s+name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g' {} +
find "$build/aar" -path '*/res/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +

res=(${flavour:+-S "$flavour"} -S "$main/res")   # first -S wins over later ones
pkgs=()
for aar in "$build"/aar/*/; do
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  # every library that has resources needs its own R class (R.txt non-empty)
  if [ -s "$aar/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)")
  fi
done
assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$main/AndroidManifest.xml" -I "$fw" "${res[@]}" "${assets[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$gen" -F "$build/android/resources.ap_"
