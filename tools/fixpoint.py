# Finds what compiles: javac the tree with -implicit:none, drop the files with errors, repeat.
# usage: python3 tools/fixpoint.py ROOT  (needs /tmp/cp_javac.txt: the compile class path without .aar entries,
# plus target/classes of the AARs; writes /tmp/fp_good.txt and /tmp/fp_excl.txt). Then tools/genexcl.py ROOT.
import subprocess,re,os,sys,glob
import sys
root=sys.argv[1] if len(sys.argv)>1 else '/work/main'
cp=open('/tmp/cp_javac.txt').read().strip()
excl=set()
pieces=set()
allf=[f for f in glob.glob(root+'/src/main/java/**/*.java',recursive=True)]
for f in allf:
    if re.search(r'\.\d+\.java$',f):
        excl.add(f); pieces.add(re.sub(r'\.\d+\.java$','.java',f))
excl|=pieces
PERMA=['com/box/restclientv2/BoxBasicRestClient.java','com/box/restclientv2/RestMethod.java','com/box/boxjavalibv2/utils/ISO8601DateParser.java']
excl|=set(root+'/src/main/java/'+p for p in PERMA)
extra=[f for f in glob.glob(root+'/target/generated-sources/r/**/*.java',recursive=True)]+glob.glob(root+'/stubs/java/**/*.java',recursive=True)
it=0
while True:
    it+=1
    files=[f for f in allf if f not in excl]
    open('/tmp/fp_files.txt','w').write('\n'.join(files+extra))
    out='/tmp/fp_out'; subprocess.run(['rm','-rf',out]); os.makedirs(out)
    r=subprocess.run(['javac','-nowarn','-proc:none','-implicit:none','-encoding','UTF-8','-Xmaxerrs','100000','-d',out,'-cp',cp,'@/tmp/fp_files.txt'],capture_output=True,text=True)
    bad=set(m.group(1) for m in re.finditer(r'^(/\S+\.java):\d+: error',r.stderr,re.M))
    if it==1: open('/tmp/fp_errors1.txt','w').write(r.stderr)
    print(it,len(files),'bad',len(bad),flush=True)
    if not bad:
        break
    excl|=bad
open('/tmp/fp_good.txt','w').write('\n'.join(sorted(files)))
open('/tmp/fp_excl.txt','w').write('\n'.join(sorted(excl)))
