#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that target/aars.txt lists, puts their classes
# on the class path (target/classes), links all resources with Debian's aapt into R.java and
# target/resources.ap_, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p "$T/aar" "$T/classes" "$T/gen" "$T/test-classes/com/android/tools"
res=() pkgs=()
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$T/classes"; done
    # aapt v1 knows neither <id name=".."/> nor format= on android: attributes
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} + 2>/dev/null || true
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
# R classes only for the AAR packages whose R some library's bytecode names
used=$(grep -rhoaE '[A-Za-z0-9_/]+/R\$[a-z]+' "$T/classes" | sed 's#/R\$.*##; s#/#.#g' | sort -u)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | comm -12 - <(echo "$used") | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$T/gen" \
  --extra-packages "$extra" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.xl.ShuiYuYuan
EOF
