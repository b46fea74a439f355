[
	{"app_name": "Sea Racer", "download_url": "market://details?id=com.example.searacer", "icon": "https://crossapps.example/0.png"},
	{"app_name": "Sky Fighter", "download_url": "market://details?id=com.example.skyfighter", "icon": "https://crossapps.example/1.png"},
	{"app_name": "Tank Hero", "download_url": "market://details?id=com.example.tankhero", "icon": "https://crossapps.example/2.png"}
]
