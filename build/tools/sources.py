#!/usr/bin/env python3
"""Links the files of src/main/java that compile into the build's source folder.

usage: sources.py SRC_DIR LEFT_OUT_FILE OUT_DIR [all|build] [INCLUDE]
Every file under SRC_DIR is linked into OUT_DIR (same relative path), except the ones named in
LEFT_OUT_FILE (paths under SRC_DIR, one a line; '#' starts a comment). With 'all', every file is
linked: the whole-tree profile. INCLUDE (comma-separated folders or files under SRC_DIR) brings
left-out files under them in too: a part's files are compiled against the build (-Dinclude=...).
"""
import os, shutil, sys

src, left_out_file, out = sys.argv[1:4]
everything = len(sys.argv) > 4 and sys.argv[4] == "all"
include = tuple(p.strip().rstrip("/") for p in (sys.argv[5] if len(sys.argv) > 5 else "").split(",") if p.strip())
left_out = set()
if not everything and os.path.exists(left_out_file):
    for line in open(left_out_file, encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line and not (line in include or line.startswith(tuple(p + "/" for p in include))):
            left_out.add(line)
shutil.rmtree(out, ignore_errors=True)
linked = 0
for root, _, files in os.walk(src):
    for f in files:
        if not f.endswith((".kt", ".java")):
            continue
        rel = os.path.relpath(os.path.join(root, f), src)
        if rel in left_out:
            continue
        target = os.path.join(out, rel)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(root, f)), target)
        linked += 1
print(f"sources: {linked} files in the build, {len(left_out)} left out")
