#!/usr/bin/env bash
# aar.sh TARGET_DIR [EXTRA_R_PACKAGES]   (run by exec-maven-plugin in generate-sources, in the project dir)
# 1. Unpacks the AARs listed in TARGET_DIR/aar-main.txt and aar-test.txt (written by dependency:build-classpath)
#    and extracts their classes.jar / libs/*.jar into TARGET_DIR/classes resp. TARGET_DIR/test-classes.
# 2. Rewrites the AAPT2-era library res so that aapt 1 takes it, then links src/main/res + library res with
#    aapt 1 into TARGET_DIR/app.ap_ and R.java (app package, EXTRA_R_PACKAGES, every library package with an R).
# 3. Writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
T=$1; case $T in /*) ;; *) T=$PWD/$T ;; esac
EXTRA=${2:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
RES=(); PKGS=()

for scope in test main; do
  if [ $scope = main ]; then classes=$T/classes; else classes=$T/test-classes; fi
  mkdir -p "$classes"
  for aar in $(tr ':' ' ' < "$T/aar-$scope.txt"); do
    d=$T/aar/$(basename "$aar" .aar)
    if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      if [ -d "$d/res" ]; then
        # aapt 1 knows no <id name=".."/>, no format on android: attrs in declare-styleable, no forward @id/ refs
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      fi
      touch "$d/.unpacked"
    fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    if [ $scope = main ] && [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
    if [ $scope = main ] && [ -s "$d/R.txt" ]; then
      PKGS+=("$(awk -F'package="' 'NF>1 { split($2, a, "\""); print a[1]; exit }' "$d/AndroidManifest.xml")")
    fi
  done
done

R_PKGS=$(IFS=:; echo "${EXTRA:+$EXTRA:}${PKGS[*]}")
ASSETS=(); if [ -d src/main/assets ]; then ASSETS=(-A src/main/assets); fi
# R.java goes straight under generated-sources, in its package folders (kotlinc finds Java classes by folder)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources"; find "$T/generated-sources" -name R.java -delete
# public.xml pinning src/main/res's resources to the ids of the src/main/java/**/R$*.java files
python3 tools/public_xml.py "$T/public-res"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res -S "$T/public-res" "${RES[@]}" "${ASSETS[@]}" --extra-packages "$R_PKGS" \
  -J "$T/generated-sources" -F "$T/app.ap_"

mkdir -p "$T/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/app.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
