#!/usr/bin/env bash
# Unpacks every AAR beside itself, then makes R for the app and for every library in one aapt run
# (see ../shared/android-build.md). $1: the app's AARs; $2: the tests' AARs; $3: the build folder.
set -eu
aars=$1 test_aars=$2 out=$3
for aar in $(find "$aars" "$test_aars" -name '*.aar'); do
  [ -d "${aar%.aar}" ] || unzip -q -o "$aar" -d "${aar%.aar}"
done
args=() packages=()
for manifest in $(find "$aars" -name AndroidManifest.xml | sort); do
  dir=$(dirname "$manifest")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then packages+=("$(grep -o 'package="[^"]*"' "$manifest" | cut -d'"' -f2)"); fi
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  -F "$out/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
