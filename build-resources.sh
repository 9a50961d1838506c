#!/usr/bin/env bash
# Unpacks the AARs that the dependency plugin copied to target/aars, puts their classes on the
# main (or test) class path, and makes R for the app and each library with Debian's aapt,
# plus target/resources.ap_, the resource package that Robolectric loads.
set -euo pipefail
t=target
res=() pkgs=()
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
for scope in main test; do
    into=$t/classes; [ $scope = test ] && into=$t/test-classes
    for aar in $t/aars/$scope/*.aar; do
        [ -e "$aar" ] || continue
        x=$t/aar/$scope/$(basename "$aar" .aar)
        rm -rf "$x" && mkdir -p "$x" && unzip -qo "$aar" -d "$x"
        for jar in "$x"/classes.jar "$x"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d $into
        done
        [ $scope = main ] || continue
        pkgs+=("$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | cut -d'"' -f2)")
        if [ -d "$x/res" ]; then
            # aapt 1 does not know <id name="x"/>, which newer AARs use for ids.
            find "$x/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
            res+=(-S "$x/res")
        fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
