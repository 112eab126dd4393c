#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that the dependency plugin copied into
# target/aars, puts their classes on the class path (target/classes, test-only ones in
# target/test-classes), and links the app's resources with theirs through Debian's aapt into
# R sources (target/generated-sources/r) and a resource package (target/resources.ap_).
set -euo pipefail
framework=$1
t=target
x=$t/aar-x
rm -rf "$x" "$t/generated-sources/r"
mkdir -p "$x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=()
pkgs=()
for scope in main test; do
  out=$t/classes
  [ "$scope" = test ] && out=$t/test-classes
  for aar in "$t/aars/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    [ "$scope" = test ] && [ -f "$t/aars/main/$name.aar" ] && continue
    d=$x/$name
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then
      case "$name" in
        # its classes name the old support library, which is not served: point them at AndroidX
        floatingactionbutton-*) java -cp "$t/asm/asm.jar:$t/asm/asm-commons.jar" tools/Remap.java "$d/classes.jar" ;;
      esac
      unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null
    fi
    for jar in "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null
    done
    if [ "$scope" = main ] && [ -d "$d/res" ]; then
      # aapt v1 reads neither aapt2's <id/> items, formats on android: attrs, nor "@id/" declarations
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      res+=(-S "$d/res")
      if [ -s "$d/R.txt" ]; then
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
      fi
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
