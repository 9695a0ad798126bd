#!/usr/bin/env python3
"""Writes target/native/engine_stubs.inc: a JNI function with a plain default (0, false, null) for
every native method of the compiled classes (target/classes) that no hand-written stub in
stubs/native/*.c defines. Each stubs/native/NAME.c (built into libNAME.so, one per loadLibrary
name) includes it, so a method resolves whichever of the engine libraries its class loaded.
The build runs it from the project root after compiling (pom.xml, execution "gcc")."""
import glob, os, re, struct

ACC_NATIVE, ACC_STATIC = 0x0100, 0x0008


def natives(path):
    """(class name, method name, descriptor, static) of each native method of a class file."""
    b = open(path, 'rb').read()
    n = struct.unpack('>H', b[8:10])[0]
    pool, i, k = [None] * n, 10, 1
    while k < n:
        tag = b[i]
        if tag == 1:
            ln = struct.unpack('>H', b[i + 1:i + 3])[0]
            pool[k] = b[i + 3:i + 3 + ln].decode('utf-8', 'replace')
            i += 3 + ln
        elif tag in (3, 4, 9, 10, 11, 12, 17, 18):
            pool[k] = struct.unpack('>HH', b[i + 1:i + 5]) if tag in (9, 10, 11, 12, 17, 18) else None
            i += 5
        elif tag in (5, 6):
            i += 9
            k += 1
        elif tag in (7, 8, 16, 19, 20):
            pool[k] = struct.unpack('>H', b[i + 1:i + 3])[0]
            i += 3
        elif tag == 15:
            i += 4
        k += 1
    this = pool[pool[struct.unpack('>H', b[i + 2:i + 4])[0]]]
    i += 6
    ni = struct.unpack('>H', b[i:i + 2])[0]
    i += 2 + 2 * ni

    def members(i, collect):
        cnt = struct.unpack('>H', b[i:i + 2])[0]
        i += 2
        for _ in range(cnt):
            acc, nm, ds, ac = struct.unpack('>HHHH', b[i:i + 8])
            i += 8
            for _ in range(ac):
                i += 6 + struct.unpack('>I', b[i + 2:i + 6])[0]
            if collect and acc & ACC_NATIVE:
                out.append((this, pool[nm], pool[ds], bool(acc & ACC_STATIC)))
        return i
    out = []
    i = members(i, False)
    members(i, True)
    return out


def mangle(s):
    r = []
    for c in s:
        if c == '/':
            r.append('_')
        elif c == '_':
            r.append('_1')
        elif c == ';':
            r.append('_2')
        elif c == '[':
            r.append('_3')
        elif c.isascii() and c.isalnum():
            r.append(c)
        else:
            r.append('_0%04x' % ord(c))
    return ''.join(r)


JTYPE = {'Z': 'jboolean', 'B': 'jbyte', 'C': 'jchar', 'S': 'jshort', 'I': 'jint', 'J': 'jlong',
         'F': 'jfloat', 'D': 'jdouble', 'V': 'void'}


def params(desc):
    return re.findall(r'\[*(?:[ZBCSIJFD]|L[^;]+;)', desc[1:desc.index(')')])


def ctype(t):
    return JTYPE.get(t, 'jobject') if not t.startswith('[') else 'jobject'


def main():
    have = set()
    for f in glob.glob('stubs/native/*.c'):
        have |= set(re.findall(r'\b(Java_\w+)\s*\(', open(f).read()))
    rows = []
    for f in sorted(glob.glob('target/classes/**/*.class', recursive=True)):
        if re.match(r'target/classes/android/(support|arch)/', f):
            continue
        for cls, name, desc, static in natives(f):
            fn = 'Java_%s_%s__%s' % (mangle(cls), mangle(name), mangle(desc[1:desc.index(')')]))
            short = 'Java_%s_%s' % (mangle(cls), mangle(name))
            if fn in have or short in have:
                continue
            ret = desc[desc.index(')') + 1:]
            args = ', '.join(['JNIEnv *env', 'jclass cls' if static else 'jobject self'] +
                             ['%s a%d' % (ctype(p), k) for k, p in enumerate(params(desc))])
            body = '' if ret == 'V' else ' return 0; '
            rows.append('JNIEXPORT %s JNICALL %s(%s) {%s}' % (ctype(ret), fn, args, body))
    with open('target/native/engine_stubs.inc', 'w') as out:
        out.write('/* Made by tools/jnistubs.py: plain defaults for the native engines\' methods that no\n'
                  '   hand-written stand-in in stubs/native/*.c defines. */\n#include <jni.h>\n\n')
        out.write('\n'.join(rows) + '\n')
    print(len(rows), 'stubs')


main()
