#!/usr/bin/env bash
# Run by Maven in generate-sources. Puts the classes of the AARs that Maven resolved on the class
# path (the test ones on the test class path), then has aapt make R for the app, the player library
# and each support library, and target/resources.ap_ (with the assets) for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar && mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=com.belbeza.lucid.mobile n=0
unpack() { # aar, classes dir
    local d=$t/aar/$((n += 1))
    unzip -q -o "$1" -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
    return 0
}
main=$(tr : '\n' < $t/aars-main.txt)
for aar in $main; do
    unpack "$aar" $t/classes
    d=$t/aar/$n
    [ -d $d/res ] && res+=(-S $d/res)
    [ -s $d/R.txt ] && pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
done
for aar in $(tr : '\n' < $t/aars-test.txt | grep -vxF "$main"); do unpack "$aar" $t/test-classes; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r --extra-packages "$pkgs" -F $t/resources.ap_
echo "android_resource_apk=$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
