#!/usr/bin/env bash
# Compiles all of src/main/java (with stubs/android and a fresh R) into a private folder, without
# touching target/, and prints the errors of the files whose paths match a pattern.
# Needs one `mvn compile` first (target/aars, target/classpath.txt, target/aapt-args.txt).
# Usage: tools/check.sh <private dir> [path regex]      e.g. tools/check.sh /tmp/me '^src/main/java/app/db/'
set -uo pipefail
dir=$1; pattern=${2:-.}
cd "$(dirname "$0")/.."
rm -rf "$dir/r" "$dir/classes"; mkdir -p "$dir/r" "$dir/classes"
mapfile -t args < target/aapt-args.txt
aapt "${args[@]}" -J "$dir/r" || { echo "aapt failed"; exit 1; }
find src/main/java stubs/android "$dir/r" -name '*.java' > "$dir/sources.txt"
javac -d "$dir/classes" -cp "target/classes:$(cat target/classpath.txt)" -processorpath "$HOME/.m2/repository/org/projectlombok/lombok/1.18.42/lombok-1.18.42.jar" -nowarn -encoding UTF-8 \
  --release 17 -Xmaxerrs 1000000 -XDshould-stop.ifError=FLOW @"$dir/sources.txt" > "$dir/javac.txt" 2>&1
echo "errors in all: $(grep -c ': error:' "$dir/javac.txt"); in files matching '$pattern':"
awk -v p="$pattern" '/^[^ ].*\.java:[0-9]+: error:/ {show = ($0 ~ p)} show' "$dir/javac.txt"
