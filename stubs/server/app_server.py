#!/usr/bin/env python3
"""Stand-in for the browser's app server (the backend the Koin property "host" points at:
ShortCutService /browser/*, RankService /rankList/*, LoginService /login/* and /center/*), which
can't be had here. Standard library only.

Every call is a form-encoded POST answered with the ApiResponse JSON {code, msg, data}; code 0 is
success, errors come with an HTTP error status and the same JSON. The shortcut catalogue, the rank
lists and a new user's home entries come from the files in data/. Users, their tokens and their
home entries are kept in memory, and in STATE_DIR/state.json when --state is given. A request with
an unknown token gets 403. There is no SMS or WeChat here: a verification code is printed to
stdout, and a WeChat code stands for the WeChat account itself.

Usage: python3 stubs/server/app_server.py [--port 8089] [--state STATE_DIR]
"""
import argparse
import json
import os
import random
import secrets
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

DATA_DIR = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')


def load(name):
    with open(os.path.join(DATA_DIR, name), encoding='utf-8') as f:
        return json.load(f)


class ApiError(Exception):
    def __init__(self, status, code, msg):
        super().__init__(msg)
        self.status, self.code, self.msg = status, code, msg


class Store:
    """Users, tokens and home entries, saved after every change when a state file is given."""

    def __init__(self, state_file):
        self.lock = threading.Lock()
        self.state_file = state_file
        self.catalogue = load('modules.json')
        self.ranks = load('ranks.json')
        self.first_page = load('first_page.json')
        self.modules = {m['id']: m for c in self.catalogue for m in c['list']}
        self.state = {'next_id': 1, 'users': {}, 'tokens': {}, 'entries': {}, 'codes': {}}
        if state_file and os.path.exists(state_file):
            with open(state_file, encoding='utf-8') as f:
                self.state = json.load(f)

    def save(self):
        if self.state_file:
            tmp = self.state_file + '.tmp'
            with open(tmp, 'w', encoding='utf-8') as f:
                json.dump(self.state, f, ensure_ascii=False)
            os.replace(tmp, self.state_file)

    def new_id(self):
        value = self.state['next_id']
        self.state['next_id'] += 1
        return value

    # Home entries belong to the signed-in user, else to the device, else to everyone unsigned.
    def owner(self, user, device_id):
        if user:
            return 'user:%d' % user['id']
        return 'device:' + (device_id or '')

    def entries(self, owner):
        if owner not in self.state['entries']:
            self.state['entries'][owner] = [
                dict(e, id=self.new_id()) for e in self.first_page]
        return self.state['entries'][owner]

    def add_entry(self, owner, entry):
        entry = dict(entry, id=self.new_id())
        self.entries(owner).append(entry)
        return entry

    def sign_in(self, key, nickname):
        users = self.state['users']
        user = next((u for u in users.values() if u['key'] == key), None) if key else None
        if user is None:
            uid = self.new_id()
            user = {'id': uid, 'key': key, 'nickname': nickname, 'head_img_url': None,
                    'birth': None, 'gender': 0, 'mobile': None}
            users[str(uid)] = user
        token = secrets.token_hex(16)
        self.state['tokens'][token] = user['id']
        return user, token


def login_response(user, token):
    return {'id': user['id'], 'headImgUrl': user['head_img_url'],
            'nickname': user['nickname'], 'token': token}


def entry_json(e):
    return {'id': e['id'], 'type': e['type'], 'icon': e.get('icon'),
            'module_name': e.get('name'), 'module_link': e.get('link'),
            'is_root': 1 if e.get('root') else 0, 'moduleId': e.get('moduleId')}


class Handler(BaseHTTPRequestHandler):
    store = None

    def log_message(self, fmt, *args):
        pass

    def do_POST(self):
        length = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(length).decode('utf-8') if length else ''
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        route = ROUTES.get(self.path.split('?')[0])
        try:
            if route is None:
                raise ApiError(404, 404, 'no such path')
            with self.store.lock:
                token = self.headers.get('token') or form.get('token')
                user = None
                if token:
                    uid = self.store.state['tokens'].get(token)
                    user = self.store.state['users'].get(str(uid)) if uid is not None else None
                    if user is None:
                        raise ApiError(403, 403, '登录已失效')
                data = route(self.store, form, user, token, self.headers.get('deviceId'))
                self.store.save()
            self.reply(200, {'code': 0, 'msg': 'success', 'data': data})
        except ApiError as e:
            self.reply(e.status, {'code': e.code, 'msg': e.msg, 'data': None})

    def reply(self, status, payload):
        raw = json.dumps(payload, ensure_ascii=False).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)


def need(form, name):
    value = form.get(name)
    if not value:
        raise ApiError(400, 400, 'missing ' + name)
    return value


def need_int(form, name):
    try:
        return int(need(form, name))
    except ValueError:
        raise ApiError(400, 400, 'bad ' + name)


def need_user(user):
    if user is None:
        raise ApiError(403, 403, '请先登录')
    return user


def get_all_modules(store, form, user, token, device):
    added = {e.get('moduleId') for e in store.entries(store.owner(user, device))}
    return [{'cate_id': c['cate_id'], 'cate_name': c['cate_name'],
             'list': [dict(m, is_select=1 if m['id'] in added else 0) for m in c['list']]}
            for c in store.catalogue]


def get_first_page(store, form, user, token, device):
    return [entry_json(e) for e in store.entries(store.owner(user, device))]


def add_user_module(store, form, user, token, device):
    owner = store.owner(user, device)
    entry_type = need_int(form, 'type')
    if form.get('isRoot') == '1':
        if any(e['type'] == entry_type and e.get('root') for e in store.entries(owner)):
            raise ApiError(400, 1001, '已添加')
        entry = {'type': entry_type, 'root': True, 'name': None, 'link': None, 'icon': None}
    else:
        module = store.modules.get(need_int(form, 'moduleId'))
        if module is None:
            raise ApiError(404, 1002, '模块不存在')
        if any(e.get('moduleId') == module['id'] for e in store.entries(owner)):
            raise ApiError(400, 1001, '已添加')
        entry = {'type': entry_type, 'root': False, 'moduleId': module['id'],
                 'name': module['module_name'], 'link': module['link'], 'icon': module['icon']}
    return entry_json(store.add_entry(owner, entry))


def add_link(entry_type, name_field, link_field):
    def route(store, form, user, token, device):
        entry = {'type': entry_type, 'root': False, 'name': form.get(name_field),
                 'link': form.get(link_field), 'icon': form.get('icon')}
        return entry_json(store.add_entry(store.owner(user, device), entry))
    return route


def del_user_module(store, form, user, token, device):
    entries = store.entries(store.owner(user, device))
    entry_id = need_int(form, 'id')
    for e in entries:
        if e['id'] == entry_id:
            entries.remove(e)
            return None
    raise ApiError(404, 1003, '入口不存在')


def load_rank(store, form, user, token, device):
    cate = need_int(form, 'cate_id')
    limit = need_int(form, 'limit')
    items = store.ranks.get(str(cate), [])[:max(limit, 0)]
    return [{'id': cate * 1000 + i, 'cate_id': cate, 'title': item['title'], 'url': item['url'],
             'sort': i} for i, item in enumerate(items, 1)]


def send_verify_code(store, form, user, token, device):
    mobile = need(form, 'mobile')
    code = '%06d' % random.randrange(1000000)
    store.state['codes'][mobile] = code
    print('verify code for %s: %s' % (mobile, code), flush=True)
    return None


def register_by_mobile(store, form, user, token, device):
    mobile = need(form, 'mobile')
    if store.state['codes'].get(mobile) != need(form, 'verifyCode'):
        raise ApiError(400, 1004, '验证码错误')
    del store.state['codes'][mobile]
    signed, new_token = store.sign_in('mobile:' + mobile, '用户' + mobile[-4:])
    signed['mobile'] = mobile
    return login_response(signed, new_token)


def register_tourist(store, form, user, token, device):
    signed, new_token = store.sign_in(None, '游客')
    return login_response(signed, new_token)


def register_by_wechat(store, form, user, token, device):
    signed, new_token = store.sign_in('wechat:' + need(form, 'code'), '微信用户')
    return login_response(signed, new_token)


def mine_info(store, form, user, token, device):
    u = need_user(user)
    return {'userInfo': {k: u[k] for k in ('id', 'nickname', 'head_img_url', 'birth', 'gender', 'mobile')}}


def edit_mine_info(store, form, user, token, device):
    u = need_user(user)
    for field in ('nickname', 'head_img_url', 'birth'):
        if field in form:
            u[field] = form[field]
    if 'gender' in form:
        gender = need_int(form, 'gender')
        if gender not in (0, 1, 2):
            raise ApiError(400, 400, 'bad gender')
        u['gender'] = gender
    return None


def unregister(store, form, user, token, device):
    u = need_user(user)
    del store.state['users'][str(u['id'])]
    store.state['entries'].pop('user:%d' % u['id'], None)
    for t in [t for t, uid in store.state['tokens'].items() if uid == u['id']]:
        del store.state['tokens'][t]
    return login_response(u, token)


ROUTES = {
    '/browser/getAllModules': get_all_modules,
    '/browser/getFirstPageList': get_first_page,
    '/browser/addUserModule': add_user_module,
    '/browser/addBookMark': add_link(2, 'linkName', 'linkUrl'),
    '/browser/addHistory': add_link(3, 'moduleName', 'link'),
    '/browser/delUserModule': del_user_module,
    '/rankList/getNewListByCateLimit': load_rank,
    '/login/sendVerifyCode': send_verify_code,
    '/login/doRegisterByMobile': register_by_mobile,
    '/login/doRegisterTourist': register_tourist,
    '/login/doRegisterByWechat': register_by_wechat,
    '/center/mineInfo': mine_info,
    '/center/editMineInfo': edit_mine_info,
    '/center/unregister': unregister,
}


class Server(ThreadingHTTPServer):
    def handle_error(self, request, client_address):
        # A client that hangs up before its answer is written (a cancelled load) is no fault here.
        if not isinstance(sys.exc_info()[1], (BrokenPipeError, ConnectionResetError)):
            super().handle_error(request, client_address)


def main():
    parser = argparse.ArgumentParser(description='Stand-in app server for the browser.')
    parser.add_argument('--port', type=int, default=8089)
    parser.add_argument('--state', help='folder to keep users and home entries in')
    args = parser.parse_args()
    state_file = None
    if args.state:
        os.makedirs(args.state, exist_ok=True)
        state_file = os.path.join(args.state, 'state.json')
    Handler.store = Store(state_file)
    server = Server(('127.0.0.1', args.port), Handler)
    print('app server on http://127.0.0.1:%d/' % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
