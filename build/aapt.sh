#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes.jar goes into
# target/classes (so javac and the tests see them), their res/ to aapt. aapt then makes R for the
# app and for every AAR package, and the resource apk that Robolectric loads.
set -euo pipefail
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar
resdirs=()
pkgs=()
for aar in $(find $T/aars -name '*.aar' | sort); do
    name=$(echo "${aar#$T/aars/}" | tr / _)
    dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*' > /dev/null
    fi
    case "$aar" in */androidx/*) continue ;; esac
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resdirs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW \
    -S src/main/res "${resdirs[@]}" -A src/main/assets \
    -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.garnotia.kankan
PROPS
