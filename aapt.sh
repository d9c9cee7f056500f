#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar, puts
# their classes on the class path and links the app's and the libraries' resources with Debian's
# aapt into the R classes and the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r
res=() packages=()
unpack() { # AAR, folder for its classes; unpacks into $dir
  dir=$T/aar-x/$(basename "$1" .aar)
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
}
for aar in $T/test-aar/*.aar; do unpack "$aar" $T/test-classes; done
for aar in $T/aar/*.aar; do
  unpack "$aar" $T/classes
  # aapt reads the last -S first; in reverse name order the libraries' implicit style parents
  # (core's TextAppearance.Compat.* for media's) are read before the styles that need them.
  [ -d "$dir/res" ] && res=(-S "$dir/res" "${res[@]}")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

# aapt1 reads neither aapt2's <id name=".."/> nor a format on an android: attr, nor forward @id/
# references in layouts: rewrite them in the unpacked copies.
find $T/aar-x -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
find $T/aar-x -path '*/res/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${res[@]}" -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
