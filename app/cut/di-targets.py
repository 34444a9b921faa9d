#!/usr/bin/env python3
"""Writes app/di/AppInjector.java and AppComponent.java from the full versions in app/cut,
keeping the injection targets whose class is in the build (present in src/main/java and not listed
in app/not-yet-built.txt) and leaving the others out. Run from the worktree root after changing
app/not-yet-built.txt. When every target is built, the files equal the full versions."""
import os, re
import sys
args = sys.argv[1:]
out_root = args[args.index('--root') + 1] if '--root' in args else 'src/main/java'
nyb_file = args[args.index('--nyb') + 1] if '--nyb' in args else 'app/not-yet-built.txt'
nyb = {l.strip() for l in open(nyb_file) if l.strip() and not l.startswith('#')}
inj = open('app/cut/AppInjector.java.full').read()
comp = open('app/cut/AppComponent.java.full').read()
targets = re.findall(r'void inject(?:Members)?\((\w+) instance\);', inj)
imports = dict(re.findall(r'^import ([\w.]+\.(\w+));', inj + comp, re.M)[::-1] and
               [(m[1], m[0]) for m in re.findall(r'^import ([\w.]+\.(\w+));', inj + comp, re.M)])
def built(name):
    fqn = imports.get(name)
    if not fqn: return True
    for ext in ('.java', '.kt'):
        rel = fqn.replace('.', '/') + ext
        if os.path.exists(os.path.join('src/main/java', rel)) and rel not in nyb:
            return True
    return False
disabled = set(os.environ.get('DI_DISABLE', '').split())
off = [t for t in targets if not built(t) or t in disabled]
def strip(text):
    for t in off:
        text = re.sub(r'\n(    /\*\*(?:(?!\*/).)*\*/\n)?    void inject(?:Members)?\(' + t + r' instance\);\n', '\n', text, flags=re.S)
        text = re.sub(r'\n(        /\*\*(?:(?!\*/).)*\*/\n)?        public final ' + t + r' \w+\(' + t + r' instance\) \{\n.*?\n        \}\n', '\n', text, flags=re.S)
        text = re.sub(r'\n        @Override\n        public void inject(?:Members)?\(' + t + r' \w+\) \{\n.*?\n        \}\n', '\n', text, flags=re.S)
    body = re.sub(r'^import .*$', '', text, flags=re.M)
    def keep(m):
        return m.group(0) if re.search(r'\b' + m.group(2) + r'\b', body) else ''
    text = re.sub(r'^import ([\w.]+\.(\w+));\n', keep, text, flags=re.M)
    return re.sub(r'\n\n\n+', '\n\n', text)
os.makedirs(os.path.join(out_root, 'app/di'), exist_ok=True)
open(os.path.join(out_root, 'app/di/AppInjector.java'), 'w').write(strip(inj))
open(os.path.join(out_root, 'app/di/AppComponent.java'), 'w').write(strip(comp))
print('targets left out until built:', ' '.join(off) or 'none')
