# Stand-in for the cross-promotion ad server crossapps.example (not rebuilt here):
# serves the files of FOLDER over HTTPS to clients that use 127.0.0.1:PORT as their HTTPS proxy,
# with a new self-signed certificate for crossapps.example, which it writes to TRUSTSTORE
# (PKCS12, password "crossapps") for the clients to trust. Needs openssl.
# Usage: python3 stubs/crossapps.py FOLDER PORT TRUSTSTORE
import functools, http.server, os, ssl, subprocess, sys, tempfile

key, cert = (os.path.join(tempfile.mkdtemp(), name) for name in ("key.pem", "cert.pem"))
subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "1",
		"-subj", "/CN=crossapps.example", "-addext", "subjectAltName=DNS:crossapps.example",
		"-keyout", key, "-out", cert], check=True, capture_output=True)
subprocess.run(["openssl", "pkcs12", "-export", "-in", cert, "-inkey", key,
		"-passout", "pass:crossapps", "-out", sys.argv[3]], check=True)
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(cert, key)


class Handler(http.server.SimpleHTTPRequestHandler):
	def do_CONNECT(self):
		# The client's tunnel to crossapps.example: agree, then serve its requests over TLS.
		self.send_response(200)
		self.end_headers()
		self.request = context.wrap_socket(self.request, server_side=True)
		self.setup()
		self.close_connection = False


http.server.ThreadingHTTPServer(("127.0.0.1", int(sys.argv[2])),
		functools.partial(Handler, directory=sys.argv[1])).serve_forever()
