#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, phase initialize): Maven puts no AAR on a class path
# and knows no Android resources, so this unpacks the AARs that target/aar holds, puts their
# classes on the class path (target/classes, or target/test-classes for test-only ones), compiles
# the resources with Debian's aapt into target/socialsnap.ap_ for Robolectric, and compiles each
# library's R class.
set -euo pipefail
framework_res=$1
target=target
work=$target/aar-unpacked
gen=$target/generated-sources/aapt
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_dirs=()
packages=()
for aar in "$target"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/$name
  unzip -q -o "$aar" -d "$dir"
  classes=$target/test-classes
  [ -f "$target/aar/main/$name.aar" ] && classes=$target/classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  if [ "$classes" = "$target/classes" ] && [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    # aapt v1 reads neither aapt2's syntax nor resource folders of API 30 and later.
    rm -rf "$dir"/res/*-v3[0-9]*
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
      s/<id name=/<item type="id" name=/g;
      s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
      s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g;
      s/<dimen ([^>]*)>([^<]*%)<\/dimen>/<item type="dimen" format="fraction" $1>$2<\/item>/g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    res_dirs+=(-S "$dir/res")
    packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")")
  fi
done

target_sdk=$(perl -ne 'print $1 if /targetSdkVersion="(\d+)"/' src/main/AndroidManifest.xml)
aapt package -f -m --auto-add-overlay --non-constant-id --min-sdk-version 21 \
  --target-sdk-version "$target_sdk" -M src/main/AndroidManifest.xml -I "$framework_res" \
  -S src/main/res "${res_dirs[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$gen" -F "$target/socialsnap.ap_"
# The app's own R.java, with its fixed ids, is the committed one.
rm "$gen/com/ralravex/socialsnap/R.java"
find "$gen" -name R.java > "$target/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$target/classes" @"$target/r-sources.txt"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$target/socialsnap.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ralravex.socialsnap
PROPS
