#!/usr/bin/env python3
"""public_xml.py OUT_RES_DIR   (run by aar.sh before aapt, in the project dir)

Writes OUT_RES_DIR/values/public.xml, which pins every resource that src/main/res defines to the id the
original build gave it, as read from the src/main/java/**/R$<type>.java files. aapt takes OUT_RES_DIR as
a second -S directory. Where two R$ files give one name different ids, com.app.livesdk's wins.
Names that no R$ file lists get free ids from aapt. aapt 1 needs attr as type 0x01 ("First type is not
attr!"), so ids of another type in 0x7f01xxxx (anim in the R$ files) cannot be pinned and come out free too.
"""
import os, re, sys

out = sys.argv[1]
ids = {}  # (type, name) -> (value, package)
for d, _, fs in os.walk('src/main/java'):
    for f in sorted(fs):
        m = re.match(r'R\$(\w+)\.java$', f)
        if not m or m.group(1) == 'styleable':
            continue
        pkg = os.path.relpath(d, 'src/main/java').replace(os.sep, '.')
        for name, value in re.findall(r'static\s+final\s+int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;',
                                      open(os.path.join(d, f), encoding='utf-8').read()):
            key, value = (m.group(1), name), int(value, 0)
            old = ids.get(key)
            if old and old[0] != value:
                print('public_xml: %s/%s is 0x%08x in %s, 0x%08x in %s' % (key + (old[0], old[1], value, pkg)))
                if old[1] == 'com.app.livesdk' or pkg != 'com.app.livesdk':
                    continue
            ids[key] = (value, pkg)

values_types = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'integer': 'integer', 'bool': 'bool',
                'plurals': 'plurals', 'string-array': 'array', 'integer-array': 'array', 'array': 'array',
                'style': 'style', 'attr': 'attr', 'drawable': 'drawable', 'fraction': 'fraction'}
defined = set()
res = 'src/main/res'
for d in sorted(os.listdir(res)) if os.path.isdir(res) else []:
    folder = os.path.join(res, d)
    if d == 'values' or d.startswith('values-'):
        for f in sorted(os.listdir(folder)):
            if not f.endswith('.xml') or f == 'public.xml':
                continue
            text = open(os.path.join(folder, f), encoding='utf-8').read()
            for tag, attrs in re.findall(r'<([\w-]+)((?:\s+[\w:]+\s*=\s*"[^"]*")*)\s*/?>', text):
                name = re.search(r'\bname\s*=\s*"([^"]+)"', attrs)
                if not name:
                    continue
                if tag == 'item':
                    t = re.search(r'\btype\s*=\s*"([^"]+)"', attrs)
                    if t:
                        defined.add((t.group(1), name.group(1)))
                elif tag in values_types:
                    defined.add((values_types[tag], name.group(1).replace('.', '_')))
    else:
        t = d.split('-')[0]
        for f in os.listdir(folder):
            defined.add((t, f.split('.')[0]))

rows = sorted((ids[k][0], k) for k in defined if k in ids and (k[0] == 'attr' or ids[k][0] >> 16 != 0x7f01))
seen = {}
lines = []
for value, (t, name) in rows:
    if value in seen:
        print('public_xml: %s/%s and %s/%s share 0x%08x; %s/%s left unpinned' % (seen[value] + (t, name, value, t, name)))
        continue
    seen[value] = (t, name)
    lines.append('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, name, value))
os.makedirs(os.path.join(out, 'values'), exist_ok=True)
with open(os.path.join(out, 'values', 'public.xml'), 'w', encoding='utf-8') as fh:
    fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(lines) + '</resources>\n')
