#!/usr/bin/env python3
"""Groups the compiler errors of a Maven log by file (paths under src/main/java).

usage: errors.py MAVEN_LOG [OUT_FILE]
Reads kotlinc's "[ERROR] file:///.../target/src-in/x/Y.kt:3:16 message" and javac's
"[ERROR] /.../target/src-in/x/Y.java:[3,16] message" lines. Prints one block a file: the path, then
its errors; with OUT_FILE, writes them there. The whole-tree list: mvn -Pall compile, then this.
"""
import collections, re, sys

KT = re.compile(r"^\[ERROR\] (?:file://)?\S*?/target/src-(?:in|all)/(\S+?\.(?:kt|java)):(\d+):(\d+) (.*)$")
JAVA = re.compile(r"^\[ERROR\] \S*?/target/src-(?:in|all)/(\S+?\.java):\[(\d+),(\d+)\] (.*)$")


def parse(log):
    errors = collections.OrderedDict()
    for line in open(log, encoding="utf-8", errors="replace"):
        m = KT.match(line.rstrip()) or JAVA.match(line.rstrip())
        if m:
            errors.setdefault(m.group(1), []).append(f"{m.group(2)}:{m.group(3)} {m.group(4)}")
    return errors


if __name__ == "__main__":
    errors = parse(sys.argv[1])
    text = "".join(f"{f}\n" + "".join(f"    {e}\n" for e in dict.fromkeys(es)) for f, es in sorted(errors.items()))
    if len(sys.argv) > 2:
        open(sys.argv[2], "w", encoding="utf-8").write(text)
        print(f"errors: {sum(len(e) for e in errors.values())} in {len(errors)} files -> {sys.argv[2]}")
    else:
        sys.stdout.write(text)
