#!/usr/bin/env bash
# Build step (generate-sources): puts each AAR's classes on the class path, collects the AARs' res/,
# mends what Debian's aapt1 can't read, and links all resources with aapt into target/app.ap_ and R.java.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/aar"

unpack() { # $1 scope dir, $2 classes dir
    for aar in "$t/aars/$1"/*.aar; do
        [ -e "$aar" ] || continue
        d=$t/aar/$(basename "$aar" .aar)
        if [ ! -e "$d/.done" ]; then
            rm -rf "$d"; mkdir -p "$d"
            unzip -q -o "$aar" -d "$d"
            if [ -d "$d/res" ]; then
                find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
                    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
                    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
                find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
            fi
            touch "$d/.done"
        fi
        if [ ! -e "$2/.aars/$(basename "$d")" ]; then
            for j in "$d/classes.jar" "$d"/libs/*.jar; do
                if [ -e "$j" ]; then unzip -q -o "$j" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; fi
            done
            mkdir -p "$2/.aars"; touch "$2/.aars/$(basename "$d")"
        fi
        if [ "$1" = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
            res_args+=(-S "$d/res")
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
            pkgs="${pkgs:+$pkgs:}$pkg"
        fi
    done
}
res_args=(); pkgs="com.luck.picture.lib"  # the PictureSelector stand-in's R (stubs/sdk); its resources are in src/main/res
unpack main "$t/classes"
unpack test "$t/test-classes"

assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$pkgs" -I "$fw" -J "$t/generated-sources/r" -F "$t/app.ap_"

# R is compiled here, beside the class path, so that the first commit's own R.java can stay out of the compile.
rm -rf "$t/r-classes"
javac -nowarn -d "$t/r-classes" $(find "$t/generated-sources/r" -name '*.java')
cp -r "$t/r-classes/." "$t/classes/"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.milavia.coverface
PROPS
