#!/usr/bin/env python3
"""Adds to left-out.txt every file that doesn't compile, until the rest compiles (bottom-up batch).

usage (from the root): python3 build/tools/settle.py [MAX_ROUNDS]
Each round runs the normal build's compile and leaves out the files with errors; a file whose
dependencies were left out fails in the next round. Only for growing the list from scratch or after
a large change: a file that compiles never goes back into the list.
"""
import os, subprocess, sys
sys.path.insert(0, os.path.dirname(__file__))
from errors import parse

rounds = int(sys.argv[1]) if len(sys.argv) > 1 else 30
for r in range(rounds):
    log = "build/app/target/settle.log"
    os.makedirs(os.path.dirname(log), exist_ok=True)
    with open(log, "w") as fh:
        code = subprocess.run(["mvn", "-B", "-o", "compile", "-pl", "build/app", "-am"], stdout=fh, stderr=subprocess.STDOUT).returncode
    errors = parse(log)
    if code == 0:
        print(f"round {r}: compiles")
        break
    if not errors:
        print(f"round {r}: build failed without compiler errors, see {log}")
        sys.exit(1)
    old = [l.rstrip("\n") for l in open("left-out.txt")] if os.path.exists("left-out.txt") else []
    have = {l.split("#")[0].strip() for l in old}
    new = sorted(f for f in errors if f not in have)
    with open("left-out.txt", "a") as fh:
        fh.writelines(f + "\n" for f in new)
    print(f"round {r}: {len(new)} more files left out ({len(errors)} with errors)", flush=True)
