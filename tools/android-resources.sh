#!/usr/bin/env bash
# Opens the AARs that Maven copied into target/aar/ (app and test ones apart), puts their classes
# into target/classes or target/test-classes, and has aapt make R and the resources .ap_ from the
# app's res and the app AARs' res. Run by Maven (generate-sources) from the project root.
set -euo pipefail
framework_res="$1"
target=target
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=()
packages=()
open_aars() {
    local kind="$1" classes="$2"
    for aar in "$target"/aar/"$kind"/*/*.aar; do
        [ -e "$aar" ] || continue
        local dir="$target/aar-open/$kind/$(basename "$aar" .aar)"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            (cd "$dir" && jar xf "$OLDPWD/$aar")
        fi
        if [ -f "$dir/classes.jar" ]; then
            (cd "$classes" && jar xf "$OLDPWD/$dir/classes.jar")
        fi
        if [ "$kind" = app ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
}
open_aars app "$target/classes"
open_aars test "$target/test-classes"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$framework_res" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$extra"
