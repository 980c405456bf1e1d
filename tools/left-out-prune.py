#!/usr/bin/env python3
"""One round: read a build log, add files with errors (and files that name a class of an already
left-out file) to sources-left-out.txt."""
import re, sys, os, collections
root=os.getcwd()
src=root+'/src/main/java/'
log=open(sys.argv[1],errors='replace').read()
errs=collections.OrderedDict()
lombok=[f[:-5].replace('/','.') for f in os.popen("grep -rl '^import lombok' "+root+"/src/main/java").read().split()]
lombok=[l.split('src.main.java.')[-1] for l in lombok]
found=list(re.finditer(r'\[ERROR\] (?:file://)?'+re.escape(root)+r'/target/included-src/(\S+?\.(?:kt|java))[:\[][^ ]*\s+(.*)(\n(?:\[ERROR\])?\s+symbol:\s+(.*))?(\n(?:\[ERROR\])?\s+location:\s+(.*))?', log))
def lombok_symptom(m):
    # javac runs no annotation processor while other files have errors: Lombok's getters then look missing
    return m.group(4) and re.match(r'method (get|set|is)\w*\(', m.group(4).strip()) and m.group(6) and any(c in m.group(6) for c in lombok)
if any(not lombok_symptom(m) for m in found):
    found=[m for m in found if not lombok_symptom(m)]
for m in found:
    f,msg=m.group(1),m.group(2).strip()
    if m.group(4): msg='cannot find '+m.group(4).strip()
    errs.setdefault(f,msg)
lo=os.path.join(root,'sources-left-out.txt')
lines=open(lo).read().splitlines()
have={l.split('#')[0].strip() for l in lines if l.strip() and not l.startswith('#')}
new=[]
for f,msg in errs.items():
    if f not in have:
        msg=re.sub(r'\s+',' ',msg)[:110]
        new.append(f'{f}  # {msg}')
        have.add(f)
# closure: declared top-level names of left-out files
decl={}
allfiles=[]
for d,_,fs in os.walk(src):
    for fn in fs:
        if fn.endswith(('.kt','.java')):
            rel=os.path.relpath(os.path.join(d,fn),src); allfiles.append(rel)
text={f:open(src+f,errors='replace').read() for f in allfiles}
def pkg(f): return os.path.dirname(f).replace('/','.')
def names(f):
    t=text[f]
    if f.endswith('.java'): return {os.path.basename(f)[:-5]}
    return set(re.findall(r'^(?:(?:public|internal|private|open|abstract|sealed|data|enum|annotation|inline|value|final)\s+)*(?:class|object|interface|typealias)\s+([A-Z]\w*)',t,re.M))
changed=True
rounds=0
while changed and rounds<30:
    changed=False; rounds+=1
    gone={}
    for f in have:
        if f in text:
            for n in names(f): gone[(pkg(f),n)]=f
    for f in allfiles:
        if f in have: continue
        t=text[f]; p=pkg(f)
        for (gp,n),gf in gone.items():
            if n not in t: continue
            if (gp==p and re.search(r'\b'+re.escape(n)+r'\b',t)) or re.search(r'\bimport\s+'+re.escape(gp)+r'\.'+re.escape(n)+r'\b',t) or re.search(re.escape(gp)+r'\.'+re.escape(n)+r'\b',t):
                new.append(f'{f}  # needs {n} of left-out {gf}')
                have.add(f); changed=True
                break
with open(lo,'a') as o:
    for l in new: o.write(l+'\n')
print(len(errs),'files with errors;',len(new),'added; left out now',len(have))
