#!/usr/bin/env python3
"""Stand-in for the ad-core server (AdCoreApiService's six POST paths), python3 standard library
only. It keeps the device info, app logs, ad logs and feedback it receives (one JSON line per
request in DATA_DIR/<kind>.jsonl) and answers the app config and the risk state from a settings
file (adcore_settings.json next to this script unless --settings is given), read on each request.
Every answer is the envelope {"code": 200, "msg": "ok", "data": ...}.

Usage: adcore_server.py PORT [--data DATA_DIR] [--settings FILE]   (listens on 127.0.0.1)"""
import argparse
import json
import os
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
CONFIG_FIELDS = ('platformAudit', 'redPacket', 'doubleSplash', 'doubleInsertRatio', 'insertCloseRatio')
# path -> (kind kept on disk, answer)
ROUTES = {
    '/api/newInfo/bsCfrsegiJ/Ejpdlmyhqi': ('newinfo', 'ok'),
    '/api/appLog/IyHlFw/Frsmkp': ('applog', 'ok'),
    '/api/adLog/BktsAE/hjaJlG': ('adlog', 'ok'),
    '/api/newRisk/lEwptdte/olgkgryu': ('risk', 'risk'),
    '/api/newConfig/bsCsegiJ/Ejpdlmqi': ('config', 'config'),
    '/api/feedback/cktAjI/umqAbe': ('feedback', 'ok'),
}


def make_handler(data_dir, settings_file):
    lock = threading.Lock()

    def settings():
        with open(settings_file, encoding='utf-8') as f:
            return json.load(f)

    class Handler(BaseHTTPRequestHandler):
        def answer(self, status, body):
            raw = json.dumps(body, ensure_ascii=False).encode('utf-8')
            self.send_response(status)
            self.send_header('Content-Type', 'application/json; charset=utf-8')
            self.send_header('Content-Length', str(len(raw)))
            self.end_headers()
            self.wfile.write(raw)

        def do_POST(self):
            route = ROUTES.get(self.path)
            if route is None:
                self.answer(404, {'code': 404, 'msg': 'not found', 'data': None})
                return
            kind, reply = route
            length = int(self.headers.get('Content-Length') or 0)
            try:
                params = json.loads(self.rfile.read(length) or b'{}')
            except ValueError:
                self.answer(400, {'code': 400, 'msg': 'body is not JSON', 'data': None})
                return
            with lock:
                with open(os.path.join(data_dir, kind + '.jsonl'), 'a', encoding='utf-8') as f:
                    f.write(json.dumps(params, ensure_ascii=False) + '\n')
            if reply == 'config':
                current = settings()
                data = {k: int(current.get(k, 0)) for k in CONFIG_FIELDS}
            elif reply == 'risk':
                data = {'riskState': int(settings().get('riskState', 0))}
            else:
                data = 'ok'
            self.answer(200, {'code': 200, 'msg': 'ok', 'data': data})

        def log_message(self, fmt, *args):
            pass

    return Handler


def main():
    parser = argparse.ArgumentParser(description='Stand-in ad-core server')
    parser.add_argument('port', type=int)
    parser.add_argument('--data', default=os.path.join(HERE, 'adcore_data'))
    parser.add_argument('--settings', default=os.path.join(HERE, 'adcore_settings.json'))
    args = parser.parse_args()
    os.makedirs(args.data, exist_ok=True)
    server = ThreadingHTTPServer(('127.0.0.1', args.port), make_handler(args.data, args.settings))
    print('adcore server on http://127.0.0.1:%d/' % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
