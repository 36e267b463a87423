#!/usr/bin/env python3
"""Make AAR res/ dirs digestible for Debian's aapt (aapt1, framework-res API 29).
usage: sanitize_aar_res.py FRAMEWORK_APK OUT_DIR AAR_DIR...   (each AAR_DIR holds res/)
Fixes: res dirs -vNN with NN>29 dropped; @id/ -> @+id/ in XML files; <id name=x/> -> <item type="id">; <macro> inlined (@macro/x) and dropped;
format= on android: attrs in declare-styleable dropped; android: attrs unknown to
the API-29 framework (e.g. android:lStar) dropped from styleables, styles and XML files."""
import os, re, subprocess, sys, shutil
fw, out, aars = sys.argv[1], sys.argv[2], sys.argv[3:]
dump = subprocess.run(['aapt', 'dump', 'resources', fw], capture_output=True, text=True).stdout
known = set(re.findall(r'spec resource 0x01\w+ android:attr/([\w.]+):', dump))
MAX_API = int(os.environ.get('AAPT_MAX_API', '29'))
unknown_attr = lambda n: n not in known

macros = {}
for a in aars:
    for root, _, files in os.walk(os.path.join(a, 'res')):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                s = open(os.path.join(root, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', s, re.S):
                    macros[m.group(1)] = m.group(2).strip()
def inline(s):
    for _ in range(5):
        n = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        if n == s: break
        s = n
    return s

def fix_values(s):
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<dimen name="([^"]+)">\s*([\d.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
    s = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', s, flags=re.S)
    # android: attrs inside declare-styleable must not carry a format
    s = re.sub(r'<attr format="[^"]*" name="(android:[\w.]+)"', r'<attr name="\1"', s)
    s = re.sub(r'<attr name="(android:[\w.]+)" format="[^"]*"', r'<attr name="\1"', s)
    # drop references to framework attrs aapt's framework-res does not know
    s = re.sub(r'\s*<attr name="android:([\w.]+)"\s*/>', lambda m: '' if unknown_attr(m.group(1)) else m.group(0), s)
    s = re.sub(r'\s*<attr name="android:([\w.]+)"\s*>.*?</attr>', lambda m: '' if unknown_attr(m.group(1)) else m.group(0), s, flags=re.S)
    s = re.sub(r'\s*<item name="android:([\w.]+)"[^>]*>.*?</item>', lambda m: '' if unknown_attr(m.group(1)) else m.group(0), s, flags=re.S)
    s = re.sub(r'\s*<item name="android:([\w.]+)"[^>]*/>', lambda m: '' if unknown_attr(m.group(1)) else m.group(0), s)
    return inline(s)

def fix_xml(s):
    s = re.sub(r'"@id/', '"@+id/', s)  # aapt1 wants ids declared before use
    s = re.sub(r'\s+[\w:]+="@navigation/[^"]*"', '', s)  # navigation graphs are dropped
    s = re.sub(r'\s+android:([\w.]+)="[^"]*"', lambda m: '' if unknown_attr(m.group(1)) else m.group(0), s)
    return inline(s)

os.makedirs(out, exist_ok=True)
for a in aars:
    src = os.path.join(a, 'res'); dst = os.path.join(out, os.path.basename(a.rstrip('/')))
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        v = re.search(r'-v(\d+)$', rel)
        if v and int(v.group(1)) > MAX_API: continue  # needs framework resources newer than framework-res
        if rel.split('-')[0] == 'navigation': continue  # a type aapt1 does not know
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            p = os.path.join(root, f); q = os.path.join(dst, rel, f)
            if f.endswith('.xml'):
                s = open(p, encoding='utf-8').read()
                s = fix_values(s) if os.path.basename(root).startswith('values') else fix_xml(s)
                open(q, 'w', encoding='utf-8').write(s)
            else:
                shutil.copyfile(p, q)
