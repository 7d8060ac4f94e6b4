#!/usr/bin/env python3
"""Rewrites the README's list of the files in pending/ from the folder itself.

A file keeps the reason the README gives it; a file new to pending/ gets its reason from
--reasons FILE (JSON: path under pending/ -> reason), else "TODO: reason". Entries of files that
left pending/ are dropped. Run from the repository root:  python3 tools/pending-list.py
"""
import json, os, re, sys

START, END = '<!-- BEGIN pending -->', '<!-- END pending -->'
readme = open('README.md').read()
head, rest = readme.split(START)
body, tail = rest.split(END)
known, folder = {}, ''
for line in body.splitlines():
    if line.startswith('### '):
        folder = line[4:].strip()
    m = re.match(r'- `([^`]+)`: (.*)$', line)
    if m:
        known[os.path.join(folder, m.group(1))] = m.group(2)
if '--reasons' in sys.argv:
    known.update(json.load(open(sys.argv[sys.argv.index('--reasons') + 1])))
files = sorted(os.path.relpath(os.path.join(d, f), 'pending')
               for d, _, fs in os.walk('pending') for f in fs)
out, folder = [], None
for f in files:
    d, name = os.path.split(f)
    if d != folder:
        folder = d
        out.append(f'\n### {d}\n')
    out.append(f'- `{name}`: ' + known.get(f, 'TODO: reason'))
print(f'{len(files)} files in pending/', file=sys.stderr)
open('README.md', 'w').write(head + START + '\n' + '\n'.join(out) + '\n' + END + tail)
