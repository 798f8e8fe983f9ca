#!/usr/bin/env bash
# Android build steps Maven has no plugin for: puts each AAR's classes on the class path,
# compiles and links the resources with aapt2 (R classes and the resource APK), and writes
# Robolectric's test_config.properties.
# Usage: android-resources.sh <project dir> <framework-res.apk>
set -euo pipefail
base=$1
framework=$2
target=$base/target
aars=$target/aars
work=$target/aar-unpacked
flat=$target/flat
rdir=$target/generated-sources/r
mkdir -p "$work" "$flat" "$rdir" "$target/classes" "$target/generated-test-resources/com/android/tools"

stamp=$target/android-resources.stamp
if [ -f "$stamp" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/src/main/assets" "$aars" "$0" -newer "$stamp" 2>/dev/null | head -1)" ]; then
    echo "android resources up to date"
    exit 0
fi

overlays=()
packages=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    mkdir -p "$dir/cls"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$dir/cls" -x 'META-INF/*' >/dev/null 2>&1
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # a library needs an R of its own at run time when its classes read it
    if [ -n "$pkg" ] && grep -rqa "${pkg//.//}/R\\$" "$dir/cls"; then
        packages+=("$pkg")
    fi
    cp -r "$dir/cls/." "$target/classes/"
    rm -rf "$dir/cls"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"
        overlays+=(-R "$flat/$name.zip")
    fi
done

app=()
if [ -d "$base/src/main/res" ]; then
    aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
    app=(-R "$flat/app.zip")
fi
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

# the code reads PickerView's own style (defined in values/libs.xml) through com.bigkoo.pickerview.R
extra=$(printf '%s:' "${packages[@]}" com.bigkoo.pickerview)
rm -rf "$rdir"
mkdir -p "$rdir"
aapt2 link -o "$target/resources.ap_" --manifest "$base/src/main/AndroidManifest.xml" -I "$framework" \
    "${assets[@]}" --auto-add-overlay "${overlays[@]}" "${app[@]}" \
    --stable-ids "$base/build/stable-ids.txt" --java "$rdir" --custom-package com.obvetor.zhongfu.wst --extra-packages "${extra%:}" \
    --output-text-symbols "$target/R.txt"
# butterknife's R2: the same ids as R
sed -e 's/public final class R {/public final class R2 {/' "$rdir/com/obvetor/zhongfu/wst/R.java" > "$rdir/com/obvetor/zhongfu/wst/R2.java"

# the R classes are compiled here, once per resource change, not with every compile of the app
find "$rdir" -name '*.java' > "$target/r-sources.txt"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -d "$target/classes" @"$target/r-sources.txt" 2>&1 | grep -v '^warning' || true

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.obvetor.zhongfu.wst
EOF
touch "$stamp"
