#!/bin/sh
# Writes the shared-data assets of the first-start install (src/main/assets): the five
# APC_Shared_*.7z archives that AllInOneSharedUnpackFragment unpacks into .Hnc/HOffice9/Shared,
# and the footprint JSON sharedFileInfo (SharedFilesSerialzer) that SharedDataChecker compares.
# Plainest form: FInfo holds the five font info files the checker looks for (empty); the other
# archives hold their folders only. Run from the worktree root; needs 7z.
set -e
out=src/main/assets
tmp=$(mktemp -d)
mkdir -p "$out" "$tmp/fi/FInfo" "$tmp/df/Fonts" "$tmp/ef/Fonts" "$tmp/do/Dics" "$tmp/eo/ShapeEngine"
for f in sf df fi Ftable Fdata; do : > "$tmp/fi/FInfo/$f"; done
pack() { rm -f "$out/$1"; (cd "$tmp/$2" && 7z a -bd -mtm=off -mx=9 "$OLDPWD/$out/$1" . >/dev/null); }
pack APC_Shared_FontInfo.7z fi
pack APC_Shared_DefaultFonts.7z df
pack APC_Shared_ExFonts.7z ef
pack APC_Shared_DefaultOther.7z do
pack APC_Shared_ExOther.7z eo
info() { printf '"%s":{"version":"1","builddate":"20260101","filesize":"%s","md5":"%s"}' \
  "$1" "$(stat -c %s "$out/$2")" "$(md5sum < "$out/$2" | cut -d' ' -f1)"; }
printf '{%s,%s,%s,%s,%s,"sharedGroup":"default"}\n' \
  "$(info fontInfo APC_Shared_FontInfo.7z)" "$(info defaultFonts APC_Shared_DefaultFonts.7z)" \
  "$(info defaultOther APC_Shared_DefaultOther.7z)" "$(info expansionFonts APC_Shared_ExFonts.7z)" \
  "$(info expansionOther APC_Shared_ExOther.7z)" > "$out/sharedFileInfo"
rm -rf "$tmp"
