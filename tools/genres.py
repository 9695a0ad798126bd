#!/usr/bin/env python3
"""Writes src/main/res once from the code: public.xml pins every id of the hand-written R classes,
and each resource that the R classes name or that the code reads through an aapt-made R gets a
plain definition (names that the support libraries define are left to them). Attr ids are not pinned: aapt
gives attr type 0x01, where the R classes had anim, so their anim ids were moved to type 0x14.
Run from the project root after `mvn initialize` (which unpacks the AARs): python3 tools/genres.py"""
import collections, glob, hashlib, os, re, sys, zlib, struct
sys.path.insert(0, os.path.dirname(__file__))
import rparse

SRC, RES = 'src/main/java', 'src/main/res'
pinned = collections.defaultdict(dict)    # type -> name -> id
wanted = collections.defaultdict(set)     # type -> names to define
given = set()
for f in glob.glob(SRC + '/**/R.java', recursive=True):
    given.add(os.path.dirname(f)[len(SRC) + 1:].replace('/', '.'))
    for t, fields in rparse.parse(open(f, encoding='utf-8').read()).items():
        if t == 'styleable':
            continue
        for n, i in fields.items():
            pinned[t][n] = i
            wanted[t].add(n)
# names read through R packages that aapt makes (no R.java)
for f in glob.glob(SRC + '/**/*.java', recursive=True):
    t = open(f, encoding='utf-8', errors='replace').read()
    m = re.search(r'^\s*package\s+([\w.]+)\s*;', t, re.M)
    imp = re.search(r'^import\s+([\w.]+)\.R\s*;', t, re.M)
    own = imp.group(1) if imp else (m.group(1) if m else '')
    hits = [(own, a, b) for a, b in re.findall(r'(?<![\w.])R\.(\w+)\.(\w+)', t)]
    hits += [(p[:-1], a, b) for p, a, b in re.findall(r'\b((?:[a-z]\w*\.)+)R\.(\w+)\.(\w+)', t)]
    for p, a, b in hits:
        if p not in given and not p.startswith('android') and a != 'styleable':
            wanted[a].add(b)

# what the support libraries define already
lib = collections.defaultdict(set)
for d in glob.glob('target/aar/main/*/res/*'):
    kind = os.path.basename(d).split('-')[0]
    for f in os.listdir(d):
        if kind == 'values':
            for k, n in re.findall(r'<(\w[\w-]*)\s+name="([^"]+)"', open(os.path.join(d, f), encoding='utf-8').read()):
                k = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable',
                     'item': 'id'}.get(k, k)
                lib[k].add(n.replace('.', '_'))
        else:
            lib[kind].add(f.split('.')[0])


def words(name):
    s = re.sub(r'^(IDS|IDC|IDD|IDM|STR|ID)_+', '', name)
    s = re.sub(r'([a-z0-9])([A-Z])', r'\1 \2', s).replace('_', ' ')
    s = re.sub(r'\s+', ' ', s).strip()
    return (s[:1].upper() + s[1:]) if s else name


def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"').replace('@', '\\@').replace('?', '\\?')


def colour(name, kind):
    h = hashlib.md5((kind + name.split('_')[0]).encode()).digest()
    return tuple(64 + c % 160 for c in h[:3])


def png(path, rgb):
    w = h = 16
    raw = b''.join(b'\x00' + bytes(rgb) + b'\xff' for _ in range(w) for _ in [0])
    raw = b''.join(b'\x00' + (bytes(rgb) + b'\xff') * w for _ in range(h))
    ch = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    open(path, 'wb').write(b'\x89PNG\r\n\x1a\n' + ch(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                           + ch(b'IDAT', zlib.compress(raw)) + ch(b'IEND', b''))


def own(t):
    return sorted(n for n in wanted[t] if n not in lib[t])


NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'
os.makedirs(RES + '/values', exist_ok=True)
with open(RES + '/values/public.xml', 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- ids of the hand-written R classes (tools/genres.py) -->\n<resources>\n')
    for t in sorted(pinned):
        if t == 'attr':   # aapt makes attr the first type (0x01); its ids can't be pinned
            continue
        for n, i in sorted(pinned[t].items(), key=lambda x: x[1]):
            f.write(f'  <public type="{t}" name="{n}" id="0x{i:08x}"/>\n')
    f.write('</resources>\n')

values = {
    'strings': [f'  <string name="{n}">{esc(words(n))}</string>' for n in own('string')],
    'ids': [f'  <item type="id" name="{n}"/>' for n in own('id')],
    'colors': [('  <color name="%s">#ff%02x%02x%02x</color>' % ((n,) + ((0x22, 0x22, 0x22) if 'text' in n.lower() else colour(n, 'color')))) for n in own('color')],
    'dimens': [f'  <dimen name="{n}">{"14sp" if re.search("text|font", n, re.I) else "48dp" if re.search("height|width|size", n, re.I) else "8dp"}</dimen>' for n in own('dimen')],
    'bools': [f'  <bool name="{n}">false</bool>' for n in own('bool')],
    'integers': [f'  <integer name="{n}">0</integer>' for n in own('integer')],
    'styles': [f'  <style name="{n}"/>' for n in own('style')],
    'attrs': [f'  <attr name="{n}" format="reference|string|color|dimension|boolean|integer|float"/>' for n in own('attr')],
    'arrays': [f'  <array name="{n}"/>' for n in own('array')],
    'plurals': [f'  <plurals name="{n}"><item quantity="other">{esc(words(n))}</item></plurals>' for n in own('plurals')],
}
for k, rows in values.items():
    if rows:
        with open(f'{RES}/values/{k}.xml', 'w') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(rows) + '\n</resources>\n')
files = {
    'layout': f'<?xml version="1.0" encoding="utf-8"?>\n<FrameLayout {NS}\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"/>\n',
    'anim': f'<?xml version="1.0" encoding="utf-8"?>\n<alpha {NS}\n    android:fromAlpha="1.0" android:toAlpha="1.0" android:duration="200"/>\n',
    'menu': f'<?xml version="1.0" encoding="utf-8"?>\n<menu {NS}/>\n',
    'xml': f'<?xml version="1.0" encoding="utf-8"?>\n<PreferenceScreen {NS}/>\n',
    'raw': '<?xml version="1.0" encoding="utf-8"?>\n<root/>\n',
}
for t, body in files.items():
    for n in own(t):
        os.makedirs(f'{RES}/{t}', exist_ok=True)
        p = f'{RES}/{t}/{n}.xml'
        if not os.path.exists(p):
            open(p, 'w').write(body)
for n in own('drawable'):
    os.makedirs(RES + '/drawable', exist_ok=True)
    if not glob.glob(f'{RES}/drawable/{n}.*'):
        png(f'{RES}/drawable/{n}.png', colour(n, 'drawable'))
print({t: len(own(t)) for t in wanted})
