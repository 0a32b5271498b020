#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): Maven puts no AAR on a class path, so this unpacks
# each AAR copied to target/aars, puts its classes in target/classes, and links the app's and the
# AARs' resources with Debian's aapt into target/resources.ap_ and their R classes.
set -euo pipefail
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
res=()
pkgs=()
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  if [ -d "$d/res" ]; then
    # aapt v1 rejects <id name="x"/> in values
    find "$d/res" -path '*/values*' -name '*.xml' \
      -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  --non-constant-id -J "$T/generated-sources/r" -F "$T/resources.ap_" -A src/main/assets
# the committed R.java is the app's R
rm -f "$T/generated-sources/r/com/renvavan/fly/cool/anime/keyboard/R.java"
