#!/usr/bin/env bash
# Puts the AARs that Maven resolved on the class paths (Maven puts none there) and links the app's
# resources with Debian's aapt: R classes for the app and every library, and the resources apk
# that Robolectric loads. Run by Maven in generate-sources, after the AAR lists are written.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# Files this script extracted last time go first, so that no stale class stays behind.
[ -f "$T/aar-extracted.txt" ] && xargs -d '\n' rm -f < "$T/aar-extracted.txt"
: > "$T/aar-extracted.txt"
rm -rf "$T/aar" "$T/generated-sources/r"/*

# unpack AAR INTO: the AAR's classes.jar and libs/*.jar go into INTO; its res is kept for linking.
unpack() {
    local aar=$1 into=$2 dir="$T/aar/$(basename "$1" .aar)" jar
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -q -o "$jar" -x 'META-INF/*' -d "$into" 2> /dev/null
        unzip -Z1 "$jar" -x 'META-INF/*' 2> /dev/null | grep -v '/$' | sed "s|^|$into/|" >> "$T/aar-extracted.txt" || true
    done
}

runtime_list=$(cat "$T/aar-runtime.txt")
IFS=: read -r -a runtime <<< "$runtime_list"
IFS=: read -r -a all <<< "$(cat "$T/aar-test.txt")"
res_dirs=() packages=()
for aar in "${runtime[@]}"; do
    [ -n "$aar" ] || continue
    unpack "$aar" "$T/classes"
    dir="$T/aar/$(basename "$aar" .aar)"
    [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in "${all[@]}"; do
    [ -n "$aar" ] || continue
    case ":$runtime_list:" in *":$aar:"*) continue ;; esac
    unpack "$aar" "$T/test-classes"
done

# aapt v1 rejects a few newer constructs in the libraries' res: rewrite them.
find "$T/aar" -path '*/res/*' -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -prune -exec rm -rf {} +
find "$T/aar" -path '*/res/values*' -name '*.xml' -exec perl -0pi -e '
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    s/<id name="([^"]+)"\s*>\s*<\/id>/<item type="id" name="$1"\/>/g;
    s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
    s/<attr format="[^"]*"\s+(name="android:[^"]+")/<attr $1/g;
    s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
' {} +
find "$T/aar" -path '*/res/*' -name '*.xml' -not -path '*/res/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_dirs[@]}" -A src/main/assets \
    -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dalvebex
PROPS
