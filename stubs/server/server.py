#!/usr/bin/env python3
"""Stand-in for the store's server behind R.string.apiUrl, which can't be had here.

POST /api.php and /list.php check a bought, expiring key: a licence check. This stand-in holds no
keys and always refuses, from the request: no key or an empty one gives ERROR_ON_POST, any other
key Not_Found_Code. GET /info.php and /Sections.php answer the settings and the sections from
data.json beside this file.

Start: python3 stubs/server/server.py   (it listens on apiUrl's host and port)
"""
import json
import os
import re
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
STRINGS = os.path.join(HERE, '..', '..', 'src', 'main', 'res', 'values', 'strings.xml')


class Handler(BaseHTTPRequestHandler):
    def answer(self, body, status=200):
        data = json.dumps(body, ensure_ascii=False).encode('utf-8')
        print(f'server: {self.command} {self.path} -> {status} {data.decode("utf-8")}', flush=True)
        self.send_response(status)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        if self.path not in ('/api.php', '/list.php'):
            return self.answer({'error': 'not found'}, 404)
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        try:
            key = json.loads(body or b'{}').get('key')
        except (ValueError, AttributeError):
            key = None
        self.answer({'Checked_0x': 'Not_Found_Code' if key else 'ERROR_ON_POST'})

    def do_GET(self):
        with open(os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
            data = json.load(f)
        if self.path == '/info.php':
            return self.answer(data['info'])
        if self.path == '/Sections.php':
            return self.answer({'Sections': data['Sections']})
        self.answer({'error': 'not found'}, 404)

    def log_message(self, format, *args):
        pass  # answer() prints each request with its answer


if __name__ == '__main__':
    with open(STRINGS, encoding='utf-8') as f:
        api_url = urlsplit(re.search(r'name="apiUrl"[^>]*>([^<]+)<', f.read()).group(1))
    print(f'server: listening on {api_url.hostname}:{api_url.port}', flush=True)
    ThreadingHTTPServer((api_url.hostname, api_url.port), Handler).serve_forever()
