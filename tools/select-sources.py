#!/usr/bin/env python3
"""target/selected-src = every .kt/.java of src/main/java as a per-file link, and of stubs/, less the files that
the held-out list names (kotlin-maven-plugin does not walk a linked source root, but follows linked
files). usage: select-sources.py BASEDIR TARGET_DIR HELD_OUT_LIST"""
import os, shutil, sys
B, T, L = sys.argv[1:4]; SRC = os.path.join(B, 'src/main/java'); OUT = os.path.join(T, 'selected-src')
ex = {l.split('#')[0].strip() for l in open(L) if l.split('#')[0].strip()} if os.path.exists(L) else set()
shutil.rmtree(OUT, ignore_errors=True)
n = 0
STUBS = os.path.join(B, 'stubs')        # stand-ins for outside code that no registry serves
for d, _, fs in [*os.walk(SRC), *os.walk(STUBS)]:
    for f in fs:
        if not f.endswith(('.kt', '.java')): continue
        r = os.path.relpath(os.path.join(d, f), SRC if d.startswith(SRC) else STUBS)
        if r in ex: continue
        os.makedirs(os.path.join(OUT, os.path.dirname(r)), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(d, f)), os.path.join(OUT, r)); n += 1
print(f"select-sources: {n} files, {len(ex)} held out")
