#!/bin/bash
# Run in a checkout: build; on compile errors move the failing files (and the files that need them)
# into sources-left-out.txt; repeat until the build passes.  Usage (in the checkout): tools/left-out-loop.sh [rounds] [--reset]
# --reset first puts every file back in (keeps only the R$ lines), to find the largest set that builds.
N=${1:-15}
if [ "$2" = "--reset" ]; then
  python3 - <<'P'
l=open('sources-left-out.txt').read().splitlines()
open('sources-left-out.txt','w').write('\n'.join(x for x in l if x.startswith('#') or 'R$' in x.split('#')[0] or '# duplicate' in x)+'\n')
P
fi
tag=$(basename "$PWD")
for i in $(seq 1 $N); do
  MAVEN_OPTS="-Xmx3g" mvn -B -q compile > /tmp/loop-$tag-$i.log 2>&1
  rc=$?
  echo "round $i rc=$rc $(date +%T)"
  [ $rc = 0 ] && { echo BUILD OK; python3 - <<'P'
import re
l=open('sources-left-out.txt').read().splitlines()
h=[x for x in l if x.startswith('#')]; b=sorted(set(x for x in l if x.strip() and not x.startswith('#')))
open('sources-left-out.txt','w').write('\n'.join(h+b)+'\n')
print(len(b),'files left out')
P
  break; }
  grep -q 'included-src' /tmp/loop-$tag-$i.log || { echo "not a compile failure: see /tmp/loop-$tag-$i.log"; tail -30 /tmp/loop-$tag-$i.log; break; }
  python3 "$(dirname "$0")/left-out-prune.py" /tmp/loop-$tag-$i.log
done
