#!/usr/bin/env bash
# Build steps Maven has no plugin for: unpack the AARs, run Debian's aapt, drop AA output that is committed.
# Usage: build-android.sh resources|dedup BUILD_DIR   (run by pom.xml from the project root)
set -euo pipefail
cd "$(dirname "$0")"
step=$1; out=$2
case "$step" in
resources)
    res_dirs=()
    for scope in main test; do
        dest=$out/classes; [ $scope = test ] && dest=$out/test-classes
        mkdir -p "$dest"
        [ -d "$out/aar/$scope" ] || continue
        while IFS= read -r aar; do
            rel=${aar#$out/aar/$scope/}; dir=$out/aar-unpacked/${rel%.aar}
            if [ ! -d "$dir" ]; then
                mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
                for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
                done
            fi
            [ $scope = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_dirs+=("$dir/res")
        done < <(find "$out/aar/$scope" -name '*.aar' | sort)
    done
    mkdir -p "$out/generated-sources/r" src/main/assets
    args=()
    for d in "${res_dirs[@]}"; do args+=(-S "$d"); done
    target=$(sed -n 's/.*android:targetSdkVersion="\([0-9]*\)".*/\1/p' src/main/AndroidManifest.xml)
    aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 16 \
        --target-sdk-version "$target" -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
        -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
        -J "$out/generated-sources/r" -F "$out/resources.ap_" \
        --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.v7.cardview:android.support.coordinatorlayout:android.support.transition:android.support.compat:com.mellalor.myrecycleview:com.mellalor.qiniuplayersdk
    ;;
dedup)
    gen=$out/generated-sources/aa
    [ -d "$gen" ] || exit 0
    (cd src/main/java && find . -name '*_.java') | while IFS= read -r f; do rm -f "$gen/$f"; done
    ;;
esac
