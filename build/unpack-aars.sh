#!/bin/bash
# Unpacks each AAR copied to TARGET/aars into TARGET/aar/NAME, puts its classes (classes.jar and
# libs/*.jar) into TARGET/classes, and rewrites its resources so that Debian's aapt 1 reads them.
set -e
target="$1"
mkdir -p "$target/aar" "$target/classes"
for f in "$target"/aars/*.aar; do
  name=$(basename "$f" .aar)
  dir="$target/aar/$name"
  [ "$dir" -nt "$f" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$f" -d "$dir"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$target/classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr[^>]*name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#(<attr[^>]*)format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
done
