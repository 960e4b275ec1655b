#!/bin/sh
# Compiles the main code in a build directory of its own (so that several people can build at once)
# and prints aapt's and javac's errors, only for the paths matching the given pattern, if one is given.
#   scripts/check.sh NAME [PATH-REGEX]
name=${1:-check}; filter=${2:-.}
dir=/tmp/build-$name
cd "$(dirname "$0")/.." || exit 1
rm -rf $dir/aar $dir/classes
mvn -o -q -B compile -DbuildDir=$dir > $dir.log 2>&1
rc=$?
grep -E '^\[ERROR\]|error:|ERROR' $dir.log | grep -vE '^\[ERROR\] *$|BUILD FAILURE|To see the full|Re-run Maven|For more information|Help 1|^\[ERROR\] -> ' | grep -E "$filter" | head -300
echo "errors total: $(grep -c '\.java:\[[0-9]*,[0-9]*\]' $dir.log)  rc=$rc  (full log $dir.log)"
