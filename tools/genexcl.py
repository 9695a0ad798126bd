# Writes the compiler <excludes> of ROOT/pom.xml from /tmp/fp_excl.txt (tools/fixpoint.py).
import os,collections,re,sys
import sys
base=sys.argv[1] if len(sys.argv)>1 else '/work/main'
root=base+'/src/main/java/'
excl=[l[len(root):] for l in open('/tmp/fp_excl.txt').read().split() if l.startswith(root)]
allf=[]
for d,_,fs in os.walk(root):
    for f in fs:
        if f.endswith('.java'): allf.append(os.path.join(d,f)[len(root):])
ex=set(excl)
bydir=collections.defaultdict(list)
for f in allf: bydir[os.path.dirname(f)].append(f)
# a folder whose whole subtree is excluded -> dir/**
def subtree_all(d):
    return all(f in ex or re.search(r'\.\d+\.java$',f) for f in allf if f.startswith(d+'/'))
out=[]; covered=set()
for d in sorted(bydir, key=lambda x:(x.count('/'),x)):
    if any(d.startswith(c+'/') or d==c for c in covered): continue
    if subtree_all(d):
        out.append(d+'/**'); covered.add(d); continue
for f in sorted(allf):
    if re.search(r'\.\d+\.java$',f): continue
    if f in ex and not any(f.startswith(c+'/') for c in covered): out.append(f)
# one copy of a class: the served boxjavalibv2 jar's, not these source copies
PERMA=['com/box/restclientv2/BoxBasicRestClient.java','com/box/restclientv2/RestMethod.java','com/box/boxjavalibv2/utils/ISO8601DateParser.java']
out+=[p for p in PERMA if p not in out]
lines=['            <exclude>**/*.?.java</exclude>','            <exclude>**/*.??.java</exclude>']+['            <exclude>%s</exclude>'%e for e in out]
pom=open(base+'/pom.xml').read()
s=pom.index('          <excludes>')+len('          <excludes>\n'); e=pom.index('          </excludes>')
pom=pom[:s]+'\n'.join(lines)+'\n'+pom[e:]
open(base+'/pom.xml','w').write(pom)
print(len(out))
