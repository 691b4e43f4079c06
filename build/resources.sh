#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency copied into target/aars,
# compiles the app's and the libraries' resources with Debian's aapt into the resources APK that
# Robolectric loads, and generates the libraries' R classes. The committed com.welvenia.app.R stays
# the app's R.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
gen=$target/generated-sources/r
rm -rf "$target/aar" "$gen"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$gen"

res_dirs=()
packages=()
unpack() { # $1: folder of .aar files, $2: where their classes go
  for aar in "$1"/*.aar; do
    local dir=$target/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    if [ -d "$dir/res" ]; then
      # aapt1 knows neither <id name=".."/> nor the API 31 attribute android:lStar.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#g' {} +
      res_dirs+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
}
unpack "$target/aars/main" "$target/classes"
[ -d "$target/aars/test" ] && unpack "$target/aars/test" "$target/test-classes"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
rm "$gen/com/welvenia/app/R.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.welvenia.app
EOF
