#!/usr/bin/env bash
# Puts the AndroidX AARs' classes on the class path, compiles the resources with Debian's aapt into R
# and the resource package Robolectric loads, and writes Robolectric's test_config.properties.
# Called by Maven (generate-sources) with the build directory as its argument.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
build=$1
gen=$build/generated-sources/r
mkdir -p "$build/classes" "$build/test-classes" "$build/aar-res" "$gen"

unpack() { # $1 aar, $2 class output folder
	local name
	name=$(basename "$1" .aar)
	local stamp=$build/aar-res/$name.done
	if [ ! -f "$stamp" ] || [ "$1" -nt "$stamp" ]; then
		rm -rf "$build/aar-res/$name"
		mkdir -p "$build/aar-res/$name"
		unzip -q -o "$1" -d "$build/aar-res/$name"
		touch "$stamp"
	fi
	if [ -f "$build/aar-res/$name/classes.jar" ]; then
		unzip -q -o "$build/aar-res/$name/classes.jar" -d "$2"
	fi
}

res_args=()
packages=()
for aar in "$build"/aars/*.aar; do
	unpack "$aar" "$build/classes"
	name=$(basename "$aar" .aar)
	if [ -d "$build/aar-res/$name/res" ]; then
		res_args+=(-S "$build/aar-res/$name/res")
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$build/aar-res/$name/AndroidManifest.xml" | head -1)")
	fi
done
for aar in "$build"/test-aars/*.aar; do
	unpack "$aar" "$build/test-classes"
done

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" \
	-S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk \
	-F "$build/resources.ap_" --extra-packages "$extra"

mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$build/resources.ap_
android_custom_package=ro.priravik.ybiorhythm
PROPS
