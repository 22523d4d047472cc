#!/bin/bash
# Development aid: compiles the app into a private folder and lists the source files that have
# errors, so that they can be left out of the build (build/excluded.txt) until they compile.
cd "$(dirname "$0")/.."
t=${1:-/tmp/prune-target}
mvn -q -o compile -pl app -DappTarget=$t 2>&1 | grep -E '^\[ERROR\]|ERROR' | grep -oE "$t/build-src/[^:]+\.(kt|java)" | sed "s|$t/build-src/||" | sort -u
