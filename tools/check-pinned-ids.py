#!/usr/bin/env python3
"""Checks that every id written as a number in the first commit's R$<type> classes (left out of the build,
pinned in src/main/res/values/public.xml) comes out of aapt with that number.
Run after `mvn compile` in the project root: python3 tools/check-pinned-ids.py"""
import glob, re, subprocess, sys
want = {}
for f in glob.glob('src/main/java/**/R$*.java', recursive=True):
    t = f.split('R$')[1][:-5]
    s = re.sub(r'//[^\n]*', '', re.sub(r'/\*.*?\*/', '', open(f).read(), flags=re.S))
    for n, v in re.findall(r'\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', s):
        want[t + '/' + n] = int(v, 0)
dump = subprocess.run(['aapt', 'dump', 'resources', 'target/resources.ap_'], capture_output=True, text=True).stdout
got = {m.group(2): int(m.group(1), 16) for m in re.finditer(r'spec resource (0x\w+) [\w.]+:(\w+/\w+):', dump)}
bad = [(k, hex(v), hex(got[k]) if k in got else 'missing') for k, v in sorted(want.items()) if got.get(k) != v]
for b in bad:
    print('MISMATCH', *b)
print(len(want), 'pinned ids,', len(bad), 'wrong')
sys.exit(1 if bad else 0)
