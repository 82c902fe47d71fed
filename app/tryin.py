#!/usr/bin/env python3
"""app/tryin.py [--root DIR] [PREFIX ...]   (run from the project root)

Takes every build-excluded.txt entry that starts with one of the PREFIXes (paths relative to
the project root, e.g. src/main/java/app/theme/ or a single file) off the list, then compiles
(mvn -o compile) again and again: each file with a compile error goes back on the list with its
first error as the reason, until the build is green. With no PREFIX it only runs that loop.
Prints what came in and what went back; a file that went out though it was in the build before
is named "NOW OUT". A "stays out" reason is kept. Log of the last compile: app/target/tryin-last.log
"""
import re, subprocess, sys, os
args = sys.argv[1:]
root = os.getcwd()
if args[:1] == ['--root']:
    root = os.path.abspath(args[1]); args = args[2:]
lst = os.path.join(root, 'build-excluded.txt')
def entries():
    return [l for l in open(lst).read().splitlines()]
def path_of(l):
    return l.split('#')[0].strip()
before = {path_of(l) for l in entries() if path_of(l)}
old_line = {path_of(l): l for l in entries() if path_of(l) and 'stays out' in l}   # a file that stays out keeps its reason
if args:
    keep = [l for l in entries() if not (path_of(l) and any(path_of(l).startswith(p) for p in args))]
    open(lst, 'w').write('\n'.join(keep) + '\n')
for r in range(40):
    p = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], cwd=root, capture_output=True, text=True)
    out = p.stdout + p.stderr
    os.makedirs(os.path.join(root, 'app/target'), exist_ok=True)
    open(os.path.join(root, 'app/target/tryin-last.log'), 'w').write(out)
    if p.returncode == 0:
        break
    errs = {}
    for m in re.finditer(r'^\[ERROR\] (?:file://)?(\S+/app/target/build-set/\S+?\.(?:kt|java)):\[?(\d+)[:,]\d+\]?\s*(.*)$', out, re.M):
        real = os.path.realpath(m.group(1))
        rel = os.path.relpath(real, root)
        msg = m.group(3).strip()
        nxt = out[m.end():m.end() + 300].splitlines()[1:3]
        sym = [x.split('symbol:', 1)[1].strip() for x in nxt if 'symbol:' in x]
        errs.setdefault(rel, msg + (': ' + sym[0] if sym else ''))
    if not errs:
        print('the build fails with no file to blame; see app/target/tryin-last.log'); print(out[-4000:]); sys.exit(1)
    with open(lst, 'a') as f:
        for k, v in sorted(errs.items()):
            reason = re.sub(r'\s+', ' ', v)[:110]
            f.write((old_line[k] if k in old_line else f'{k}  # {reason}') + '\n')
    print(f'round {r}: {len(errs)} file(s) back on the list', flush=True)
else:
    print('not green after 40 rounds'); sys.exit(1)
after = {path_of(l) for l in entries() if path_of(l)}
# keep the list sorted
ls = sorted(set(l for l in entries() if l.strip()), key=lambda l: path_of(l))
open(lst, 'w').write('\n'.join(ls) + '\n')
came = sorted(before - after); went = sorted(after - before)
print(f'green. came in: {len(came)}; newly left out (were in the build before!): {len(went)}')
for c in came: print('  +', c)
for c in went: print('  - NOW OUT:', c)
