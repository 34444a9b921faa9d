#!/usr/bin/env python3
"""mapper-cut.py OUT_FILE [Binding ...]: writes DataBinderMapperImpl from the full version in
app/cut with the layouts of the named binding classes left unregistered (their case
blocks, lookup entries and imports removed), so the mapper compiles before those bindings do."""
import re, sys
out, cut = sys.argv[1], set(sys.argv[2:])
s = open('app/cut/DataBinderMapperImpl.java.full').read()
layouts = set()
def case_block(m):
    body = m.group(0)
    # drop the layout variants whose binding is cut; the whole case only when none is left
    body = re.sub(r'          if \("[^"]*"\.equals\(tag\)\) \{\n            return new (\w+)\([^;]*;\n          \}\n',
                  lambda v: '' if v.group(1) in cut else v.group(0), body)
    if not re.search(r'return new \w+\(', body):
        layouts.add(m.group(1))
        return ''
    return body
s = re.sub(r'        case (LAYOUT_\w+): \{\n.*?\n        \}\n', case_block, s, flags=re.S)
for l in layouts:
    s = re.sub(r'    INTERNAL_LAYOUT_ID_LOOKUP\.put\([^;]*, ' + l + r'\);\n', '', s)
body = re.sub(r'^import .*$', '', s, flags=re.M)
s = re.sub(r'^import app\.ui\.binding\.(\w+);\n', lambda m: m.group(0) if re.search(r'\b' + m.group(1) + r'\b', body) else '', s, flags=re.M)
open(out, 'w').write(s)
