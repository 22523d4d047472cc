#!/bin/bash
# Copies the sources that the build compiles from src/main/java to OUT: every file but the plain
# twins (X where a KQX stands anywhere in the tree: the KQ copy is built) and the paths listed in
# build/excluded.txt (classes not yet brought into the build).
set -e
src="$1"; out="$2"; list="${EXCLUDED_LIST:-$(cd "$(dirname "$0")" && pwd)/excluded.txt}"
rm -rf "$out"; mkdir -p "$out"
cd "$src"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort > "$out.all"
sed 's|.*/||; s|\.[a-z]*$||' "$out.all" | grep '^KQ' | sed 's|^KQ||' | sort -u > "$out.kq"
grep -v '^\s*#' "$list" | sed 's/\s*#.*//; /^\s*$/d' > "$out.excl" || true
while read -r f; do
  n=$(basename "$f"); n=${n%.*}
  grep -qxF "$n" "$out.kq" && continue
  grep -qxF "$f" "$out.excl" && continue
  mkdir -p "$out/$(dirname "$f")"; cp "$f" "$out/$f"
done < "$out.all"
