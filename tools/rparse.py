"""Reads the hand-written R classes: {type: {name: id or None}} and int[] styleables."""
import re


NUM = r'-?(?:0x[0-9a-fA-F]+|\d+)(?:\s*[-+]\s*(?:0x[0-9a-fA-F]+|\d+))*'


def value(expr):
    """An int literal, or literals added and taken away."""
    return sum(int(n.replace(' ', ''), 0) for n in re.findall(r'[-+]?\s*(?:0x[0-9a-fA-F]+|\d+)', expr))


def parse(text):
    """Fields of each inner class of one R source: {type: {name: id or None}}."""
    out = {}
    text = re.sub(r'/\*.*?\*/', '', text, flags=re.S)
    text = re.sub(r'//[^\n]*', '', text)
    for m in re.finditer(r'class\s+(\w+)\s*\{', text):
        kind = m.group(1)
        if kind == 'R':
            continue
        depth, i = 1, m.end()
        while depth:
            depth += {'{': 1, '}': -1}.get(text[i], 0)
            i += 1
        body = text[m.end():i - 1]
        fields = out.setdefault(kind, {})
        for d in re.finditer(r'static\s+final\s+int\s+(\w+)\s*(?:=\s*(%s))?\s*;' % NUM, body):
            if d.group(2) is not None or d.group(1) not in fields:
                fields[d.group(1)] = value(d.group(2)) if d.group(2) else None
        for s in re.finditer(r'static\s*\{(.*?)\}', body, re.S):
            for a in re.finditer(r'(\w+)\s*=\s*(%s)\s*;' % NUM, s.group(1)):
                fields[a.group(1)] = value(a.group(2))
    return out
